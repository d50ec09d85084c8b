/*
 * Runs the SMS code entry screen: on view creation it binds the layout, limits input to a
 * five-digit mask and requests a code for the phone number passed in arguments. Each phone or code
 * request returns LiveData that is observed on the view lifecycle. The `canSendCode` flag, set
 * from the phone request's status, shows the resend link and, together with a filled mask, enables
 * the confirm button. Confirming disables the button and submits the code, then either shows an
 * error or navigates to the info screen or onward.
 */
package gg.fendetro.app.ui.login.password

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentCodeBinding
import gg.fendetro.app.utils.makeColored
import gg.fendetro.app.utils.makeLinks
import gg.fendetro.app.utils.sendAnalyticsEvent
import java.util.Locale

@AndroidEntryPoint
class PasswordFragment : Hilt_PasswordFragment(R.layout.fragment_code),
    MaskedTextChangedListener.ValueListener {

    private var _views: FragmentCodeBinding? = null
    /**
     * Throws if read before onViewCreated binds the layout or after onDestroyView clears it.
     */
    private val views: FragmentCodeBinding get() = _views!!
    private lateinit var phone: String
    private val viewModel: PasswordViewModel by viewModels()
    /**
     * The setter touches the view, so it is only valid while the view exists; the initial false
     * does not run the setter.
     */
    private var canSendCode: Boolean = false
        set(value) {
            views.codeResendText.isVisible = value
            field = value
        }

    /**
     * Reads state back from the button itself; disabled buttons are dimmed to 0.6 alpha.
     */
    private var isButtonEnabled: Boolean
        get() = views.confirmButton.isEnabled
        set(value) {
            views.confirmButton.isEnabled = value
            views.confirmButton.alpha = if (value) 1f else 0.6f
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentCodeBinding.bind(view)

        // The mask accepts five digits; the listener is added both as text watcher and focus
        // listener, and reports to onTextChanged below.
        MaskedTextChangedListener("[00000]", views.editText, this).apply {
            views.editText.addTextChangedListener(this)
            views.editText.onFocusChangeListener = this
        }

        // Treats the keyboard's next action as a tap on confirm, reusing its click handler;
        // returning true consumes the action.
        views.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                views.confirmButton.performClick()
                true
            } else false
        }

        views.confirmButton.setOnClickListener {
            codeTyped(views.editText.text.toString())
        }

        // Starts disabled until five digits are typed and a code request has succeeded.
        isButtonEnabled = false

        views.codeResendText.makeLinks(
            "Send again" to View.OnClickListener {
                // Hides the link while the request runs; sendPhone's result makes it visible again
                // on success.
                canSendCode = false
                sendPhone()
            },
        )
        // Must run before sendPhone because `phone` is lateinit; a missing argument becomes an
        // empty string.
        setPhone(requireArguments().getString(PHONE) ?: "")
        sendPhone()
    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    private fun sendPhone() {
        // Every call adds a new observer bound to the view lifecycle.
        viewModel.phoneTyped(phone).observe(viewLifecycleOwner) {
            canSendCode = it.status
        }
    }

    private fun codeTyped(code: String) {
        showLoading()
        viewModel.codeTyped(code).observe(viewLifecycleOwner) {
            hideLoading()
            // A false status shows the wrong-code error; otherwise `needInfo` chooses between the
            // info screen and finishing login.
            if (!it.status)
                showError(R.string.wrong_code)
            else if (it.needInfo)
                findNavController().navigate(R.id.action_to_info)
            else {
                sendAnalyticsEvent("AUTH_FINISH", mapOf("new_user" to 0))
                findNavController().navigate(R.id.action_after_global_login)
            }
        }
    }

    private fun showLoading() {
        isButtonEnabled = false
    }

    private fun hideLoading() {
        isButtonEnabled = true
    }

    override fun onResume() {
        super.onResume()
        views.editText.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        views.editText.clearFocus()
    }

    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        // For example, four digits gives false, and five digits still gives false while
        // `canSendCode` is false.
        isButtonEnabled = maskFilled && canSendCode
    }

    private fun showError(error: Int) {
        views.textInputLayout.error = getString(error)
    }

    private fun setPhone(phone: String) {
        this.phone = phone
        // Formats with the device locale's country.
        val phoneFormatted = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
        views.phoneText.text = resources.getString(R.string.code_phone_text, phoneFormatted)
        // Highlights the formatted number inside the message.
        views.phoneText.makeColored(phoneFormatted)
    }

    companion object {
        const val PHONE = "phone"
    }
}
