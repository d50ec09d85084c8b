package gg.fendetro.app.ui.editor.importvideo

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.SocialNetworkRepository
import gg.fendetro.app.data.entity.SocialName

/**
 * Shows the authorisation page of the social network given in the "social" extra and ends with
 * result RESULT_SUCCESS (extras "account_name", "social_name") or RESULT_ERROR. Leaving with back
 * gives RESULT_CANCELED.
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    private val viewModel: WebViewModel by viewModels()

    private lateinit var importSource: ImportSource

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        importSource = intent.getSerializableExtra(EXTRA_SOCIAL) as ImportSource

        val webView = WebView(this)
        setContentView(webView)
        // The sign-in pages of both networks need JavaScript.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrl(request.url)
        }

        viewModel.getAuthUrl(importSource).observe(this) { webView.loadUrl(it) }
    }

    /**
     * Catches the redirect that ends the authorisation. Returns true when the page must not be
     * loaded.
     */
    private fun onUrl(url: Uri): Boolean {
        val verifierOrCode: String?
        when (importSource) {
            ImportSource.TWITCH -> {
                if (!url.toString().startsWith(TWITCH_REDIRECT_URI)) return false
                // Twitch adds "error" instead of "code" when the user refuses.
                verifierOrCode = url.getQueryParameter("code")
            }
            else -> {
                // Twitter adds "denied" instead of "oauth_verifier" when the user refuses.
                if (url.getQueryParameter("denied") != null) {
                    verifierOrCode = null
                } else {
                    verifierOrCode = url.getQueryParameter("oauth_verifier") ?: return false
                }
            }
        }

        if (verifierOrCode == null) {
            finishWithError()
        } else {
            viewModel.sendAuthData(importSource, verifierOrCode).observe(this) { accountName ->
                if (accountName == null) {
                    finishWithError()
                } else {
                    setResult(RESULT_SUCCESS, Intent().apply {
                        putExtra(EXTRA_ACCOUNT_NAME, accountName)
                        putExtra(EXTRA_SOCIAL_NAME, socialName.value)
                    })
                    finish()
                }
            }
        }
        return true
    }

    private val socialName: SocialName
        get() = when (importSource) {
            ImportSource.TWITCH -> SocialName.Twitch
            else -> SocialName.Twitter
        }

    private fun finishWithError() {
        setResult(RESULT_ERROR)
        finish()
    }

    companion object {
        const val EXTRA_SOCIAL = "social"
        const val EXTRA_ACCOUNT_NAME = "account_name"
        const val EXTRA_SOCIAL_NAME = "social_name"

        /**
         * The values ImportAuthSocialNetworkFragment and ProfileSettingsFragment read.
         */
        const val RESULT_SUCCESS = 100
        const val RESULT_ERROR = 150

        /**
         * Where Twitch sends the browser back, as the authorisation URL asks.
         */
        private val TWITCH_REDIRECT_URI: String =
            Uri.parse(SocialNetworkRepository.TWITCH_BASE_URL).getQueryParameter("redirect_uri")!!
    }
}
