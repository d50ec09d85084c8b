/*
 * Sends a set of viewed video UUIDs to the post repository from a service. Callers use
 * startActionSendTrackingViews, which packs the set into an intent under a private action and
 * extra key and starts the service. onHandleIntent matches that action, reads the set back and
 * hands it to PostRepository.trackViewsVideo.
 */
package gg.fendetro.app

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.data.PostRepository
import javax.inject.Inject

private const val ACTION_SEND_TRACKING_VIEWS = "gg.fendetro.app.action.tracking"
private const val EXTRA_PARAM_DATA = "gg.fendetro.app.extra.PARAM1"

@AndroidEntryPoint
class TrackingViewsIntentService : Hilt_TrackingViewsIntentService("TrackingViewsIntentService") {
    @Inject
    lateinit var postRepository: PostRepository

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Any other action, and a null intent, falls through with no work done.
            when (intent.action) {
                ACTION_SEND_TRACKING_VIEWS -> {
                    // The cast holds because startActionSendTrackingViews stores the extra as a
                    // Serializable HashSet<String> under this key.
                    val uuids = intent.getSerializableExtra(EXTRA_PARAM_DATA) as HashSet<String>
                    handleActionTrackingViews(uuids)
                }
            }
        }
    }

    private fun handleActionTrackingViews(uuids: HashSet<String>) {
        postRepository.trackViewsVideo(uuids)
    }

    companion object {
        @JvmStatic
        fun startActionSendTrackingViews(context: Context, uuids: HashSet<String>) {
            val intent = Intent(context, TrackingViewsIntentService::class.java).apply {
                action = ACTION_SEND_TRACKING_VIEWS
                putExtra(EXTRA_PARAM_DATA, uuids)
            }
            context.startService(intent)
        }
    }
}
