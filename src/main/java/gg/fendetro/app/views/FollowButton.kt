/*
 * Follow toggle that shows one of two looks and animates between them: a spacer's width, two
 * backgrounds or icons, and the label are animated together. The spacer's open width comes from
 * the label's measured width, so it is read after the label has been laid out. Both the first
 * layout and every setFollowing call go through processState, which cancels any running spacer
 * animation before starting a new one. Until that first measurement, expandedSpacing is zero, so
 * an unfollowed spacer targets zero width.
 */
package gg.fendetro.app.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import gg.fendetro.app.databinding.LayoutFollowButtonBinding
import gg.fendetro.app.utils.DisplayUtils
import gg.fendetro.app.utils.fadeIn
import gg.fendetro.app.utils.fadeOut

/**
 * Button that allows following resources.
 */
class FollowButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var isFollowing = false
        private set
    private val views = LayoutFollowButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Spacer width used in the unfollowed state. It is set once from the label width and stays
     * zero until then.
     */
    private var expandedSpacing = 0
    /**
     * Kept so that a new state change can cancel an unfinished width animation.
     */
    private var spacerAnimation: Animator? = null

    init {
        // The label has no width before layout, so the width is read from the first layout
        // callback instead.
        if (!ViewCompat.isLaidOut(views.text) || views.text.isLayoutRequested) {
            views.text.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // The listener removes itself, so the width is captured only on the first
                    // layout and later relayouts don't change it.
                    v.removeOnLayoutChangeListener(this)
                    // The label width minus the pixel value DisplayUtils gives for 2 dp. For
                    // example, a 120 px label with a 6 px result gives a spacer of 114 px.
                    expandedSpacing = v.width - DisplayUtils.dpToPx(context, 2f)
                    processState(false)
                }
            })
        } else {
            expandedSpacing = views.text.width - DisplayUtils.dpToPx(context, 2f)
            processState(false)
        }

        // Keeps textSpaceHolder as tall as the label. It only updates when the heights differ, so
        // that each pass does not trigger another layout.
        views.text.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.height != views.textSpaceHolder.height) {
                views.textSpaceHolder.updateLayoutParams {
                    height = v.height
                }
            }
        }
    }

    fun setFollowing(value: Boolean, animate: Boolean) {
        // Returns early when the state is unchanged, so running animations are not restarted.
        if (isFollowing == value) {
            return
        }
        isFollowing = value
        processState(animate)
    }

    private fun processState(animate: Boolean) {
        // A zero duration makes every animation jump straight to its end value, which gives the
        // initial look without motion.
        val duration = if (animate) {
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        } else {
            0L
        }
        spacerAnimation?.cancel()
        // The animation starts from the spacer's current width rather than a fixed value. A
        // reversal in the middle of an animation therefore continues from wherever the spacer is.
        spacerAnimation = ValueAnimator.ofInt(
                views.spacer.width,
                if (isFollowing) {
                    0
                } else {
                    expandedSpacing
                }
        ).apply {
            addUpdateListener {
                views.spacer.updateLayoutParams {
                    width = it.animatedValue as Int
                }
            }
            setDuration(duration)
        }.also {
            it.start()
        }
        if (isFollowing) {
            views.followingBackground.fadeIn().setDuration(duration).start()
            views.iconFollowing.fadeIn().setDuration(duration).start()

            views.iconFollow.fadeOut().setDuration(duration).start()
            // The label fades out during the first half of the duration, and its start delay is
            // set to zero explicitly.
            views.text.fadeOut().setStartDelay(0).setDuration(duration / 2).start()
        } else {
            views.followingBackground.fadeOut().setDuration(duration).start()
            views.iconFollowing.fadeOut().setDuration(duration).start()

            views.iconFollow.fadeIn().setDuration(duration).start()
            // The label only starts fading back in halfway through, once the other elements are
            // mostly back. With 200 ms that is a 100 ms delay, then 100 ms of fading.
            views.text.fadeIn().setStartDelay(duration / 2).setDuration(duration / 2).start()
        }
    }
}
