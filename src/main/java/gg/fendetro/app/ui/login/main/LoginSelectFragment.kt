package gg.fendetro.app.ui.login.main

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentLoginSelectBinding
import gg.fendetro.app.utils.makeLinks
import gg.fendetro.app.utils.openUrl

@AndroidEntryPoint
class LoginSelectFragment : Hilt_LoginSelectFragment(R.layout.fragment_login_select) {

    companion object {
        const val REFERRER = "referrer"

        @JvmStatic
        fun newInstance() = LoginSelectFragment()
    }

    private var _views: FragmentLoginSelectBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; outside that window checkNotNull throws.
     */
    private val views: FragmentLoginSelectBinding
        get() = checkNotNull(_views)
    override val backButtonEnabled: Boolean get() = false

    private val viewModel: LoginSelectViewModel by viewModels()
    private var referrer = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentLoginSelectBinding.bind(view)

        // Reads the link that launched the activity, so a referral code from it is stored on each
        // view creation.
        activity?.intent?.data?.also { viewModel.parseAndSaveRefCode(it) }
        views.noRegText.makeLinks(
            "Continue without registration" to View.OnClickListener {
                viewModel.withoutSignUp()
                findNavController().navigate(R.id.action_after_global_login)
            }
        )
        views.agreesText.makeLinks(
            "Terms of use" to View.OnClickListener { requireContext().openUrl("https://app.example/tos.pdf") },
            "Privacy policy" to View.OnClickListener { requireContext().openUrl("https://app.example/privacy.pdf") },
        )
        views.buttonSignin.setOnClickListener {
            findNavController().navigate(R.id.navigation_credentials)
        }
        // Zero means no referrer, and onBackPressed then does a plain pop. Missing arguments also
        // give zero.
        referrer = arguments?.getInt(REFERRER, 0) ?: 0
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not kept alive.
        _views = null
        super.onDestroyView()
    }

    private fun onBackPressed() {
        // Pops up to and including the referrer destination. If nothing could be popped, the
        // activity is closed.
        val popped = if (referrer != 0) findNavController().popBackStack(referrer, true)
        else findNavController().popBackStack()
        if (!popped) requireActivity().finish()
    }
}
