/*
 * Banner that slides into place to show a disconnected or a connection-restored message, and
 * slides away by its own height plus a small margin to hide. Every assignment to state runs
 * animateState at once. hideWithDelay schedules a reset to None after two seconds. The view stays
 * invisible until its first layout, when its height and therefore the hidden offset are known.
 */
package gg.fendetro.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import gg.fendetro.app.databinding.LayoutInternetStatusBinding
import gg.fendetro.app.utils.DisplayUtils

/**
 * A view that informs when the device is disconnected or connected.
 */
class InternetStatus @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val views = LayoutInternetStatusBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Reused as one instance so that removeCallbacks can find and cancel an earlier scheduled
     * hide.
     */
    private val hideRunnable = Runnable {
        state = State.None
    }
    /**
     * Pixel value DisplayUtils gives for 2 dp. It is added to the height so the hidden banner sits
     * a little past its own height.
     */
    private val safeHideAddition = DisplayUtils.dpToPx(context, 2f)

    enum class State {
        None, ConnectionRestored, Disconnected
    }

    /**
     * Assigning the same value again still reruns the animation.
     */
    var state: State = State.None
        set(value) {
            field = value
            animateState()
        }

    init {
        visibility = View.INVISIBLE

        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    // The view is moved fully out of place before it becomes visible. For example,
                    // a height of 96 px plus a 6 px margin gives a translationY of 102.
                    translationY = (height + safeHideAddition).toFloat()
                    visibility = View.VISIBLE
                }
            })
        } else {
            translationY = (height + safeHideAddition).toFloat()
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the toast when [HIDE_DELAY_MILLISECONDS] milliseconds passed.
     */
    fun hideWithDelay() {
        // Nothing is shown when the state is None, so there is nothing to hide.
        if (state == State.None) {
            return
        }
        // Removing the pending hide first restarts the delay, so repeated calls push the hide to
        // two seconds after the last call.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, HIDE_DELAY_MILLISECONDS)
    }

    private fun animateState() {
        when (state) {
            State.None -> {
                animate().translationY((height + safeHideAddition).toFloat()).start()
            }
            // Only the slide is animated; the alpha values of the two containers switch instantly,
            // so one message is visible at a time.
            State.ConnectionRestored -> {
                animate().translationY(0f).start()
                views.disconnectedContainer.alpha = 0f
                views.connectionRestoredContainer.alpha = 1f
            }
            State.Disconnected -> {
                animate().translationY(0f).start()
                views.disconnectedContainer.alpha = 1f
                views.connectionRestoredContainer.alpha = 0f
            }
        }
    }

    private companion object {
        const val HIDE_DELAY_MILLISECONDS = 2_000L
    }
}
