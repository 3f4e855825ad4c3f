/*
 * Creates and reads LiveData: builders with an optional initial value, one shared empty instance,
 * and accessors that throw on null.
 */
@file:JvmName("LiveDatasKt")

package cn.dradanor.utils.ktx

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> liveDataOf() = MutableLiveData<T>()

@MainThread
fun <T> liveDataOf(initValue: T): MutableLiveData<T> = MutableLiveData<T>().apply {
    value = initValue
}

private val EMPTY_LIVE_DATA = object : LiveData<Any>() {

}

/**
 * Every type parameter gets the same instance through an unchecked cast.
 */
fun <T> emptyLiveDataOf(): LiveData<T> = EMPTY_LIVE_DATA as LiveData<T>

fun <T : Any> MutableLiveData<T>.getOrThrow() = this.value!!

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    // A null emission throws NullPointerException inside the observer callback.
    this.observe(owner, Observer { observer(it!!) })
}
