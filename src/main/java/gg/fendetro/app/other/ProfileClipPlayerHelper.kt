/*
 * Drives one autoplaying, looping, muted ExoPlayer built by Toro's DefaultExoCreator and shows a
 * clip's view once playback is ready. setClip with a URL remembers the view weakly and prepares
 * the media. On the next STATE_READY the listener makes that view visible and forgets it. A null
 * URL stops playback and hides the view. release detaches the listener and frees the player, so
 * the helper cannot play again afterwards.
 */
package gg.fendetro.app.other

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.DefaultExoCreator
import im.ene.toro.exoplayer.ExoCreator
import java.lang.ref.WeakReference

class ProfileClipPlayerHelper(
    context: Context,
    exoPlayerConfig: Config
) {
    val exoPlayer: SimpleExoPlayer

    private val exoPlayerCreator: ExoCreator
    /**
     * Held weakly so a pending view that has since been discarded is not kept alive by the player.
     */
    private var pendingVideoClipView = WeakReference<View?>(null)

    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            // Clearing after the first STATE_READY means later buffering-to-ready transitions
            // leave the view alone.
            if (playbackState == Player.STATE_READY) {
                pendingVideoClipView.get()
                    ?.let {
                        it.visibility = View.VISIBLE
                        pendingVideoClipView.clear()
                    }
            }
        }
    }

    init {
        exoPlayerCreator = DefaultExoCreator(context, exoPlayerConfig)
        exoPlayer = exoPlayerCreator.createPlayer().apply {
            playWhenReady = true // Autoplay on
            repeatMode = Player.REPEAT_MODE_ALL
            // Zero volume keeps autoplaying clips silent.
            volume = 0f
            addListener(playerListener)
        }
    }

    fun setClip(clipUrl: String?, playerView: View) {
        if (clipUrl == null) {
            // Cleared so a late STATE_READY cannot show the view that is hidden just below.
            pendingVideoClipView.clear()
            exoPlayer.stop()
            playerView.visibility = View.GONE
            return
        }
        // Replaces any earlier pending view, which then keeps whatever visibility it had.
        pendingVideoClipView = WeakReference(playerView)
        exoPlayer.prepare(exoPlayerCreator.createMediaSource(Uri.parse(clipUrl), null))
    }

    fun release() {
        pendingVideoClipView.clear()
        exoPlayer.apply {
            // The listener is detached before stop so no callback touches the pending view during
            // teardown.
            removeListener(playerListener)
            stop()
            release()
        }
    }
}
