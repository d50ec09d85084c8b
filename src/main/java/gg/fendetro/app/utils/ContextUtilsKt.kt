/*
 * Lets any Context fetch a drawable by resource ID through ContextCompat, as a nullable Drawable.
 */
package gg.fendetro.app.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
