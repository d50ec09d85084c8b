/*
 * Reacts to a post's video player events by fading holder views over the platform's short
 * animation time. Buffering or ready fades out the failure view, and a player error fades it in.
 */
package gg.fendetro.app.ui.home

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import gg.fendetro.app.utils.fadeIn
import gg.fendetro.app.utils.fadeOut
import im.ene.toro.exoplayer.Playable

class PostPlayerListener(private val holder: PostsAdapter.PostViewHolder): Playable.DefaultEventListener() {
    private val animDuration = holder.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_BUFFERING
            || playbackState == Player.STATE_READY) {
            holder.views.videoFailed.fadeOut().setDuration(animDuration).start()
        }
        // The preview fades out only on the first ready state, and the holder flag stops later
        // ready events from repeating it.
        if (playbackState == Player.STATE_READY && !holder.initialPlaybackHandled) {
            holder.preview.fadeOut().setDuration(animDuration).start()
            holder.initialPlaybackHandled = true
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        holder.views.videoFailed.fadeIn().setDuration(animDuration).start()
    }
}
