/*
 * Application entry point that starts analytics, records an app-open event, sets up the OneSignal
 * push SDK, and then re-registers push credentials if the auth provider reports that the push
 * token still has to be sent.
 */
package gg.fendetro.app

import android.app.Application
import com.onesignal.OneSignal
import dagger.hilt.android.HiltAndroidApp
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.Flags
import gg.fendetro.app.utils.addLogs
import gg.fendetro.app.utils.initAnalytics
import gg.fendetro.app.utils.sendAnalyticsEvent
import javax.inject.Inject

@HiltAndroidApp
class FendetroApp : Hilt_FendetroApp() {
    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var flags: Flags

    override fun onCreate() {
        // Hilt injects authProvider and flags inside super.onCreate, so neither may be read before
        // this call.
        super.onCreate()
        initAnalytics(this)
        sendAnalyticsEvent("APP_OPEN")
        // Verbose logcat output from OneSignal, but no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        OneSignal.startInit(this).addLogs(flags)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true).init()
        if (authProvider.isNeedSendFcmToken) {
            authProvider.addPushCredentials()
        }
    }
}
