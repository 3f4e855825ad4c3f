/*
 * Exposes ContextCompat color and drawable lookups as Context extensions, and the JvmName makes
 * Java callers see them on CompatKt.
 */
@file:JvmName("CompatKt")

package cn.dradanor.utils.ktx

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
