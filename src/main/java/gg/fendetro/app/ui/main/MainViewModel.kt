/*
 * Exposes login-info and connectivity state to the main screen and collects post identifiers whose
 * views are later sent in a batch.
 */
package gg.fendetro.app.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import gg.fendetro.app.TrackingViewsIntentService
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.network.NetworkStateManager
import javax.inject.Inject

class MainViewModel @Inject constructor(
    authProvider: AuthProvider,
    private val networkStateManager: NetworkStateManager,
) : ViewModel() {

    val needSetInfo = authProvider.isNeedInfo()
    val internetConnected: LiveData<Boolean>
        get() = networkStateManager.internetConnected

    /**
     * Filled by callers; emptied only by trackingViews.
     */
    val trackViewsPostUuid: HashSet<String> = HashSet<String>()

    fun trackingViews(context: Context){
        if (trackViewsPostUuid.isNotEmpty()) {
            // Passes a copy, so clearing the set afterwards does not empty the batch handed to the
            // service.
            TrackingViewsIntentService.startActionSendTrackingViews(
                    context = context,
                    uuids = HashSet(trackViewsPostUuid)
            )
            trackViewsPostUuid.clear()
        }
    }
}
