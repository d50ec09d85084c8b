/*
 * Shows a full-screen dialog that links a desktop session using a code read by
 * DesktopAuthViewModel under ARG_CODE. When it starts and the user is not authorized, it saves the
 * code, closes itself and opens the login flow. Otherwise the confirm button runs the sync. The
 * sync's LiveData result clears the stored code, closes the dialog and shows a success or failure
 * toast. The back and cancel buttons only dismiss.
 */
package gg.fendetro.app.ui.desktop_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import javax.inject.Inject

@AndroidEntryPoint
class DesktopAuthDialog : Hilt_DesktopAuthDialog() {
    @Inject
    lateinit var authProvider: AuthProvider
    private val desktopAuthViewModel: DesktopAuthViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // A signed-out user can't confirm, so the code is kept in session storage before the
        // dialog hands off to login.
        if (authProvider.isAuthorized.not()) {
            desktopAuthViewModel.saveCode()
            dismiss()
            findNavController().navigate(R.id.login_navigation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_desktop_auth, container, false).also { view ->
            view.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
                dismiss()
            }

            view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
                dismiss()
            }

            view.findViewById<Button>(R.id.confirm_button).setOnClickListener {
                sync()
            }
        }
    }

    private fun sync() {
        // Each tap starts a new authDesktop call and adds an observer tied to the view lifecycle,
        // so no callback runs after the view is gone.
        desktopAuthViewModel.syncDesktopAuth().observe(viewLifecycleOwner) { result ->
            desktopAuthViewModel.clearCode()
            dismiss()

            if (result)
                Toast.makeText(
                    requireContext(),
                    R.string.success_desktop_auth,
                    Toast.LENGTH_LONG
                ).show()
            else
                Toast.makeText(
                    requireContext(),
                    R.string.fail_desktop_auth,
                    Toast.LENGTH_LONG
                ).show()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame so the FullScreenDialog style decides
        // the size.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    companion object {
        /**
         * The view model reads the code from its SavedStateHandle under this key.
         */
        const val ARG_CODE = "desktop-auth-code"
    }
}
