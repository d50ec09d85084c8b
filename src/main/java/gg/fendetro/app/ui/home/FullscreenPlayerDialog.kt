package gg.fendetro.app.ui.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.PlayerView
import gg.fendetro.app.utils.DisplayUtils
import kotlin.math.abs

/**
 * A fullscreen dialog that borrows a post's player and its failure notice from the list while the
 * post plays fullscreen. A vertical fling switches videos: up to the next one, down to the previous
 * one, when [Delegate] allows it.
 */
class FullscreenPlayerDialog(
    context: Context,
    private val delegate: Delegate
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    interface Delegate {
        fun canSwitchToPreviousVideo(): Boolean
        fun switchToPreviousVideo()
        fun canSwitchToNextVideo(): Boolean
        fun switchToNextVideo()
        fun onBackPressed()
    }

    private val container = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }

    /**
     * Plays the like animation over the fullscreen video.
     */
    val likeAnimationView = LottieAnimationView(context)

    /**
     * Moves back the views of the previous post; run at the latest when views are added again.
     */
    private val pendingRemovals = mutableListOf<Runnable>()
    private val originalLayoutParams = mutableMapOf<View, ViewGroup.LayoutParams?>()
    private val handler = Handler(Looper.getMainLooper())

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dy = e2.y - start.y
            if (abs(dy) <= abs(e2.x - start.x)) return false
            if (dy < 0 && delegate.canSwitchToNextVideo()) {
                delegate.switchToNextVideo()
                return true
            }
            if (dy > 0 && delegate.canSwitchToPreviousVideo()) {
                delegate.switchToPreviousVideo()
                return true
            }
            return false
        }
    })

    init {
        val likeSize = DisplayUtils.dpToPxSize(context, 120f)
        container.addView(likeAnimationView, FrameLayout.LayoutParams(likeSize, likeSize, Gravity.CENTER))
        setContentView(container)
    }

    /**
     * Takes [player] and [videoFailed] out of their list item and shows them fullscreen, under the
     * like animation. Their layout params are kept for their return.
     */
    fun addViews(player: PlayerView, videoFailed: View) {
        flushPendingRemovals()
        addView(player, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(videoFailed, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    private fun addView(view: View, size: Int) {
        (view.parent as? ViewGroup)?.removeView(view)
        originalLayoutParams[view] = view.layoutParams
        container.addView(view, container.indexOfChild(likeAnimationView), FrameLayout.LayoutParams(size, size, Gravity.CENTER))
    }

    /**
     * Puts [player] back into [playerContainer] and [videoFailed] into [videoFailedContainer] on the
     * next message of the main thread, so the dialog still shows the video while it is dismissed.
     */
    fun removeViewsDelayed(player: PlayerView, videoFailed: View, playerContainer: FrameLayout, videoFailedContainer: FrameLayout) {
        val removal = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)
                pendingRemovals.remove(this)
                moveBack(player, playerContainer)
                moveBack(videoFailed, videoFailedContainer)
            }
        }
        pendingRemovals.add(removal)
        handler.post(removal)
    }

    private fun moveBack(view: View, target: ViewGroup) {
        if (view.parent !== container) return
        container.removeView(view)
        val params = originalLayoutParams.remove(view)
        if (params != null) target.addView(view, params) else target.addView(view)
    }

    private fun flushPendingRemovals() {
        pendingRemovals.toList().forEach { it.run() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(ev)) return true
        return super.dispatchTouchEvent(ev)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        delegate.onBackPressed()
    }
}
