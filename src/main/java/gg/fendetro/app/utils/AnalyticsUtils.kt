/*
 * Wraps the Amplitude SDK, holding the event-name and property-key constants used by callers. It
 * sets up the shared instance with an API key read from string resources and logs events with
 * optional properties.
 */
package gg.fendetro.app.utils

import android.app.Application
import com.amplitude.api.Amplitude
import gg.fendetro.app.R
import org.json.JSONObject

const val EVENT_APP_OPEN = "APP_OPEN"

const val EVENT_AUTH_FINISH = "AUTH_FINISH"
const val EVENT_AUTH_LOGOUT = "AUTH_LOGOUT"
const val EVENT_AUTH_SKIP = "AUTH_SKIP"
const val EVENT_AUTH_ENTER_PHONE = "AUTH_ENTER_PHONE"
const val EVENT_AUTH_ENTER_SMS_CODE = "AUTH_ENTER_SMS_CODE"
const val EVENT_AUTH_ENTER_USERNAME = "AUTH_ENTER_USERNAME"

const val EVENT_POST_PUBLISH_START = "POST_PUBLISH_START"
const val EVENT_POST_PUBLISH_END = "POST_PUBLISH_END"

const val EVENT_KEY_PHONE = "phone"
const val EVENT_KEY_USERNAME = "username"
const val EVENT_KEY_NEW_USER = "new_user"


/**
 * Initializes the shared Amplitude instance and turns on foreground tracking for the application.
 */
fun initAnalytics(application: Application) {
    Amplitude
        .getInstance()
        .initialize(application, application.getString(R.string.amplitude_api_key))
        .enableForegroundTracking(application)
}

fun sendAnalyticsEvent(eventType: String, properties: Map<String, Any>? = null) {
    // Without properties the event is logged with null. A map is wrapped in a JSONObject before
    // logging.
    Amplitude.getInstance().logEvent(eventType, properties?.let { JSONObject(it) })
}
