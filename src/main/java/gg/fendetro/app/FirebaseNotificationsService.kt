/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open an
 * in-app screen through a navigation deep link when tapped. onMessageReceived hands each message
 * to showNotification, which asks createPendingIntent for a tap target. A message with an
 * unrecognised event type, or without the uuid its type needs, produces no notification.
 * onNewToken keeps each refreshed token in SimpleStorage under "FCM_TOKEN".
 */
package gg.fendetro.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.data.SimpleStorage
import gg.fendetro.app.ui.post.PostFragment
import javax.inject.Inject

@AndroidEntryPoint
class FirebaseNotificationsService : Hilt_FirebaseNotificationsService() {
    @Inject
    lateinit var simpleStorage: SimpleStorage

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // For data messages
        showNotification(remoteMessage)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val pendingIntent = createPendingIntent(remoteMessage)
        // A null intent means the message is dropped silently, so no notification appears.
        if (pendingIntent != null) {
            val channelId =
                getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remoteMessage.data[KEY_TITLE].toString())
                .setContentText(remoteMessage.data[KEY_BODY].toString())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. Creating a channel with the same id on
            // every message does not create duplicates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
            // Every notification uses id 0, so each new one replaces the one currently shown
            // instead of stacking.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    private fun createPendingIntent(remoteMessage: RemoteMessage): PendingIntent? {
        // A missing event_type becomes the string "null" and falls through to the else branch.
        val eventType = remoteMessage.data[KEY_EVENT_TYPE].toString()
        when (eventType) {
            TYPE_NOTIFICATION_LIKE_OF_COMMENT,
            TYPE_NOTIFICATION_LIKES_OF_COMMENT,
            TYPE_NOTIFICATION_COMMENT_OF_POST,
            TYPE_NOTIFICATION_LIKES_OF_POST,
            TYPE_NOTIFICATION_LIKE_OF_POST,
            TYPE_NOTIFICATION_MENTION_IN_COMMENT,
            -> {
                // Every post-related type opens the comments screen. A missing post uuid yields no
                // notification.
                val postUuid = remoteMessage.data[KEY_POST_UUID] ?: return null
                // The deep link builds the back stack from mobile_navigation, so pressing back
                // from the comments screen moves up that graph rather than leaving the app.
                return NavDeepLinkBuilder(this).setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.navigation_comments)
                    .setArguments(PostFragment.newArguments(postUuid))
                    .createPendingIntent()
            }
            // For example, event_type "user_followed" with follower_uuid "abc" opens
            // navigation_profile_uuid with uuid "abc".
            TYPE_NOTIFICATION_USER_FOLLOWED -> {
                val followerUuid = remoteMessage.data[KEY_FOLLOWER_UUID] ?: return null
                return NavDeepLinkBuilder(this)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.navigation_profile_uuid)
                    .setArguments(
                        Bundle().apply {
                            // The profile destination receives the follower's uuid under the
                            // argument key "uuid".
                            putString("uuid", followerUuid)
                        }
                    )
                    .createPendingIntent()
            }
            else -> return null
        }
    }

    override fun onNewToken(token: String) {
        // Each new token overwrites the earlier one stored under the same key.
        simpleStorage.setString("FCM_TOKEN", token)
    }

    /**
     * The KEY_ constants name fields in the message's data map. The TYPE_ constants are the
     * event_type values matched in createPendingIntent.
     */
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_EVENT_TYPE = "event_type"
        const val KEY_POST_UUID = "post_uuid"
        const val KEY_FOLLOWER_UUID = "follower_uuid"
        const val TYPE_NOTIFICATION_USER_FOLLOWED = "user_followed"
        const val TYPE_NOTIFICATION_LIKE_OF_COMMENT = "like_of_comment"
        const val TYPE_NOTIFICATION_LIKES_OF_COMMENT = "likes_of_comment"
        const val TYPE_NOTIFICATION_COMMENT_OF_POST = "comment_of_post"
        const val TYPE_NOTIFICATION_LIKES_OF_POST = "likes_of_post"
        const val TYPE_NOTIFICATION_LIKE_OF_POST = "like_of_post"
        const val TYPE_NOTIFICATION_MENTION_IN_COMMENT = "mention_in_comment"
    }
}
