@file:JvmName("ContainerActivityKt")

package cn.dradanor.view.activity.base

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Opens [fragmentClass] with [args] as a screen of its own in [ContainerActivity].
 */
fun start(context: Context, fragmentClass: Class<out Fragment>, args: Bundle? = null) {
    ContainerActivity.start(context, fragmentClass, args)
}
