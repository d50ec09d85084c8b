package gg.fendetro.app.utils

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    /**
     * The fraction is dropped, so 2dp at density 2.75 gives 5 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * Rounded like a dimension pixel size: to the nearest pixel, and at least 1 px for a positive size.
     */
    fun dpToPxSize(context: Context, dp: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        val size = (px + 0.5f).toInt()
        return if (size == 0 && px > 0f) 1 else size
    }
}
