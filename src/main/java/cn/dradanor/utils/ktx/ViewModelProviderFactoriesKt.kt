/*
 * Private helpers fetch a ViewModel scoped to a Fragment or FragmentActivity, keyed by the reified
 * class, optionally building it through a creator lambda.
 */
@file:JvmName("ViewModelProviderFactoriesKt")

package cn.dradanor.utils.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

private inline fun <reified T : ViewModel> Fragment.obtainViewModel(): T = ViewModelProviders.of(this).get(T::class.java)

private inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(): T = ViewModelProviders.of(this).get(T::class.java)

/**
 * The creator runs only when the provider holds no instance for T, and otherwise the stored one is
 * returned and the lambda is ignored.
 */
private inline fun <reified T : ViewModel> Fragment.obtainViewModel(noinline creator: () -> T): T {
    val factories = ViewModelProviderFactories.create(creator)
    return ViewModelProviders.of(this, factories).get(T::class.java)
}

private inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(noinline creator: () -> T): T {
    val factories = ViewModelProviderFactories.create(creator)
    return ViewModelProviders.of(this, factories).get(T::class.java)
}
