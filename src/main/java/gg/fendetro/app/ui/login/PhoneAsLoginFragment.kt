/*
 * Handles phone number entry for login. Input is limited to a plus sign and digits. Three watchers
 * run on each edit: the platform formatter, a validator that enables confirm and records the
 * digits, and one that restores a deleted leading plus. Confirm, or IME Next while the number is
 * valid, sends an analytics event and opens the code screen with the number as "+digits".
 */
package gg.fendetro.app.ui.login

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import gg.fendetro.app.R
import gg.fendetro.app.utils.sendAnalyticsEvent
import java.util.Locale

class PhoneAsLoginFragment : BaseLoginItemFragment(R.layout.fragment_phone) {

    /**
     * Holds digits only, without the plus. It is assigned only when validation passes.
     */
    private var validPhoneNumber: String? = null

    private lateinit var phoneInput: TextInputEditText
    private var button: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneInput = view.findViewById(R.id.edit_text)
        button = view.findViewById(R.id.confirm_button)

        setButtonEnabled(false)

        // The default text is set before any watcher is attached, so the button stays disabled
        // until the user edits.
        phoneInput.setText(R.string.phone_default_text)
        phoneInput.inputType = InputType.TYPE_CLASS_PHONE
        phoneInput.keyListener = DigitsKeyListener.getInstance("+0123456789")
        phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        phoneInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Strips formatting, so "+1 650-555-1234" becomes "16505551234", which is 11
                // digits.
                val digitsOnly = s.toString().replace("[^\\d]".toRegex(), "")
                // The number counts as valid when it has at least MIN_PHONE_LENGTH digits and
                // PhoneNumberUtils can format it for the device's country. formatNumber returns
                // null when it cannot.
                setButtonEnabled(
                    digitsOnly.length >= MIN_PHONE_LENGTH
                            &&
                            PhoneNumberUtils.formatNumber("+" + digitsOnly,
                                Locale.getDefault().country) != null)

                if (isButtonEnabled()) {
                    validPhoneNumber = digitsOnly
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Keeps the leading plus sign in the input
        phoneInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val current = phoneInput.text
                current?.let { currentText ->
                    if (!currentText.startsWith("+")) {
                        val digitsOnly = currentText.replace("[^\\d]".toRegex(), "")
                        phoneInput.setText("+$digitsOnly")
                        phoneInput.setSelection(phoneInput.text?.length ?: 0)
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })


        // IME Next submits only when the button is enabled. Returning false otherwise lets the
        // default action run.
        phoneInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (isButtonEnabled()) {
                    button?.performClick()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        button?.setOnClickListener {
            // Does nothing until a valid number has been recorded.
            validPhoneNumber?.let {
                // The same "+digits" string is both sent to analytics and passed as the "phone"
                // argument.
                val phoneWithCode = "+$it"
                sendAnalyticsEvent("AUTH_ENTER_PHONE", mapOf("phone" to phoneWithCode))
                findNavController().navigate(R.id.navigation_code, bundleOf(
                    "phone" to phoneWithCode
                ))
            }
        }

    }

    /**
     * Reports false when no confirm button was found in the layout.
     */
    private fun isButtonEnabled() = button?.isEnabled ?: false

    private fun setButtonEnabled(value: Boolean) {
        button?.isEnabled = value
        button?.alpha = if (value) 1.0f else 0.6f
    }

    companion object {

        /**
         * Counts digits only, including the country code; the plus is not counted.
         */
        const val MIN_PHONE_LENGTH = 8

        @JvmStatic
        fun newInstance() = PhoneAsLoginFragment()
    }

}
