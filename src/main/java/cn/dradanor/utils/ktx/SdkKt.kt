@file:JvmName("SdkKt")

package cn.dradanor.utils.ktx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment

// Write-only: the current resource id cannot be read back.
fun ImageView.getImageId(): Int {
    throw UnsupportedOperationException();
}

fun ImageView.setImageId(value: Int) {
    this.setImageResource(value)
}

fun View.setVisible(value: Boolean) {
    // Hiding uses GONE, so the view also stops taking layout space.
    this.visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE and GONE both count as not visible.
 */
fun View.isVisible() = this.visibility == View.VISIBLE

/**
 * A stored value of the wrong type throws ClassCastException here.
 */
fun <T> Bundle?.getOrNull(key: String): T? = this?.get(key) as T?

fun <T> Bundle?.getOrDefault(key: String, default: T): T = this?.get(key) as? T ?: default

// Write-only: the current resource id cannot be read back.
fun TextView.getTextId(): Int {
    throw UnsupportedOperationException();
}

fun TextView.setTextId(value: Int) {
    this.setText(value)
}

val Fragment.application: Application get() {
    // Throws when the fragment is not attached to an activity.
    return activity?.application ?: error("获取Application失败")
}

fun Handler.runOnSelf(block: () -> Unit) {
    // Runs synchronously on the handler's own thread; otherwise it is queued and runs later.
    if (Looper.myLooper() == this.looper) block() else post { block() }
}

// Write-only: the current resource id cannot be read back.
fun Activity.getTitleId(): Int {
    throw UnsupportedOperationException();
}

fun Activity.setTitleId(value: Int) {
    this.setTitle(value)
}
