/*
 * Turns drawable resources into Bitmaps. Raster drawables are decoded straight from the resource,
 * and vector drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size. Any other
 * drawable type throws IllegalArgumentException.
 */
package gg.fendetro.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat

fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    Canvas(bitmap).apply {
        // The bounds must match the canvas so the vector fills the whole bitmap.
        vectorDrawable.setBounds(0, 0, width, height)
        vectorDrawable.draw(this)
    }

    return bitmap
}

fun getBitmap(context: Context, drawableId: Int) = when (val drawable: Drawable? =
    ContextCompat.getDrawable(context, drawableId)) {
    is BitmapDrawable -> BitmapFactory.decodeResource(context.resources, drawableId)
    is VectorDrawable -> getBitmap(drawable)
    else -> throw IllegalArgumentException("unsupported drawable type")
}
