package gg.fendetro.app.ui.editor.importvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.SocialNetworkRepository
import javax.inject.Inject

/**
 * Twitter is authorised with an OAuth verifier, Twitch with an authorisation code; any other
 * source is treated as Twitter.
 */
class WebViewModel @Inject constructor(
    private val socialNetworkRepository: SocialNetworkRepository
) : ViewModel() {

    fun getAuthUrl(importSource: ImportSource): LiveData<String> =
        when (importSource) {
            ImportSource.TWITCH -> socialNetworkRepository.getTwitchAuthUrl()
            else -> socialNetworkRepository.getTwitterAuthUrl()
        }

    /**
     * Posts the linked account's name, or null when the server does not answer "ok". A failed
     * request posts nothing.
     */
    fun sendAuthData(importSource: ImportSource, verifierOrCode: String): LiveData<String?> =
        when (importSource) {
            ImportSource.TWITCH -> socialNetworkRepository.sendTwitchDataByCode(verifierOrCode)
                .map { if (it.status == "ok") it.twitchData.twitchUsername else null }
            else -> socialNetworkRepository.sendTwitterDataByVerifier(verifierOrCode)
                .map { if (it.status == "ok") it.twitterData.screenName else null }
        }
}
