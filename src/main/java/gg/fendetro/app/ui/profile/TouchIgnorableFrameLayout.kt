/*
 * A FrameLayout whose touches can be switched off: with ignoreAllTouches set, it intercepts every
 * event from its children and then declines it, so neither it nor its children handle touches.
 */
package gg.fendetro.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchIgnorableFrameLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var ignoreAllTouches: Boolean = false

    override fun onTouchEvent(event: MotionEvent) = if (ignoreAllTouches) false else super.onTouchEvent(event)

    override fun onInterceptTouchEvent(ev: MotionEvent)
            = if (ignoreAllTouches) true else super.onInterceptTouchEvent(ev)
}
