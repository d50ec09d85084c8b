/*
 * Asks the user to sign in to the import source held by ImportViewModel, with the logo, text and
 * button styled for that source. Tapping the button opens WebViewActivity with the source as the
 * "social" extra. When that activity returns the result code GET_SOCIAL_TOKEN_SUCCESS, the
 * updateSocial callback gets the source. The callback is set only in newInstance and lives in a
 * plain field, not in the arguments bundle.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.utils.setIconSocialNetwork
import gg.fendetro.app.utils.setStyleSocialNetwork
import gg.fendetro.app.utils.setTextSocialNetwork

@AndroidEntryPoint
class ImportAuthSocialNetworkFragment : Hilt_ImportAuthSocialNetworkFragment() {

    companion object {
        /**
         * Serves both as the request code sent to WebViewActivity and as the result code checked
         * on return.
         */
        const val GET_SOCIAL_TOKEN_SUCCESS = 100
        const val GET_SOCIAL_TOKEN_ERROR = 150

        const val ARG_SOURCE = "source"

        @JvmStatic
        fun newInstance(importSource: ImportSource, updateSocial: (ImportSource) -> Unit) =
            ImportAuthSocialNetworkFragment().apply {
                arguments = newArguments(importSource)
                this.updateSocial = updateSocial
            }

        /**
         * bundleOf throws IllegalArgumentException unless ImportSource is a type a Bundle can
         * hold.
         */
        fun newArguments(importSource: ImportSource) = bundleOf(ARG_SOURCE to importSource)
    }

    var updateSocial: ((ImportSource) -> Unit)? = null

    private val viewModel: ImportViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_import_auth_social_network, container, false)
            .also { view ->
                val logo = view.findViewById<AppCompatImageView>(R.id.logo)
                val text = view.findViewById<TextView>(R.id.text)
                val buttonAuth = view.findViewById<Button>(R.id.button_auth)
                logo.setIconSocialNetwork(viewModel.importSource)
                text.setTextSocialNetwork(viewModel.importSource)
                buttonAuth.setStyleSocialNetwork(viewModel.importSource)
                buttonAuth.setOnClickListener {
                    // The request code reuses GET_SOCIAL_TOKEN_SUCCESS.
                    startActivityForResult(
                        Intent(activity, WebViewActivity::class.java).also {
                            it.putExtra("social", viewModel.importSource)
                        },
                        GET_SOCIAL_TOKEN_SUCCESS
                    )
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked, and requestCode and data are ignored. Any other code,
        // including GET_SOCIAL_TOKEN_ERROR, does nothing.
        when (resultCode) {
            GET_SOCIAL_TOKEN_SUCCESS -> updateSocial?.invoke(viewModel.importSource)
        }
    }
}
