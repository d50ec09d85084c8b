/*
 * Lets the user enter a five-digit SMS code for the phone number passed in the arguments under
 * PHONE. onViewCreated binds the views, sets up the input mask, shows the formatted number and
 * then asks the view model to send a code. Each reply starts a one-minute countdown that keeps the
 * resend link disabled, and the reply's status sets canSendCode, which controls both the resend
 * text and the confirm button. Confirming submits the code, and the returned status decides
 * whether to show an error or to register push credentials and navigate on.
 */
package gg.fendetro.app.ui.login.code

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentCodeBinding
import gg.fendetro.app.utils.makeColored
import gg.fendetro.app.utils.makeLinks
import gg.fendetro.app.utils.sendAnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CodeFragment : Hilt_CodeFragment(R.layout.fragment_code), MaskedTextChangedListener.ValueListener {
    companion object {
        const val PHONE = "phone"
        /**
         * Used as minutes for the countdown length and as seconds for the tick interval, so the
         * timer runs for 60000 ms and ticks every 1000 ms.
         */
        const val TIME_DELAY_RESEND_CODE = 1L

        @JvmStatic
        fun newInstance(): CodeFragment = CodeFragment()
    }

    private val viewModel: CodeViewModel by viewModels()

    /**
     * Throws IllegalStateException if read before onViewCreated or after onDestroyView, so
     * callbacks that may outlive the view read _views instead.
     */
    private val views: FragmentCodeBinding
        get() = checkNotNull(_views)

    private val countdownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(TIME_DELAY_RESEND_CODE), TimeUnit.SECONDS.toMillis(TIME_DELAY_RESEND_CODE)) {
        override fun onFinish() { timerFinish() }

        // Remaining time is a duration, so it is formatted in UTC to avoid time zone offsets
        override fun onTick(milliSeconds: Long) { _views?.timer?.text = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(milliSeconds) }
    }

    private var _views: FragmentCodeBinding? = null

    /**
     * The setter reads views, so this must only be assigned while the view exists, and it mirrors
     * the value onto the visibility of the resend text.
     */
    private var canSendCode: Boolean = false
        set(value) {
            views.codeResendText.isVisible = value
            field = value
        }

    private fun isButtonEnabled() = views.confirmButton.isEnabled

    private fun setButtonEnabled(value: Boolean) {
        views.confirmButton.isEnabled = value
        views.confirmButton.alpha = if (value) 1f else 0.6f
    }

    private fun isResendEnable() = views.codeResendText.isEnabled

    /**
     * When disabled, it shows the plain resend prompt with its last 10 characters grayed. When
     * enabled, it turns "Send again" into a link that hides the resend text and requests a new
     * code.
     */
    private fun setResendEnable(value: Boolean) {
        if (!value) {
            SpannableString(getString(R.string.didn_t_get_any_code_send_again)).apply {
                setSpan(ForegroundColorSpan(Color.GRAY), (length - 10), length, 0)
                views.codeResendText.text = this
            }
        } else {
            views.codeResendText.makeLinks("Send again" to View.OnClickListener { canSendCode = false; sendPhone() })
        }
        views.codeResendText.isEnabled = value
    }

    private lateinit var phone: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _views = FragmentCodeBinding.bind(view)

        // The mask "[00000]" accepts exactly five digits, and maskFilled in onTextChanged becomes
        // true only once all five are typed.
        val maskListener = MaskedTextChangedListener("[00000]", views.editText, this)

        views.editText.apply {
            addTextChangedListener(maskListener)
            onFocusChangeListener = maskListener
            // The keyboard's Next action confirms the code only while the button is enabled.
            // Otherwise the event is left unconsumed.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        if (isButtonEnabled()) {
                            views.confirmButton.performClick()
                            true
                        } else false
                    }
                    else -> false
                }
            }
        }

        views.confirmButton.setOnClickListener { codeTyped(views.editText.text.toString()) }
        setButtonEnabled(false)

        // A missing argument becomes an empty string, so the lateinit phone is initialised before
        // sendPhone reads it.
        setPhone(requireArguments().getString(PHONE) ?: "")

        sendPhone()
    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    private fun sendPhone() {
        // Each call adds a new observer tied to the view lifecycle, and every emission restarts
        // the timer.
        viewModel.phoneTyped(phone).observe(viewLifecycleOwner) { auth ->
            timerStart()
            canSendCode = auth.status
        }
    }

    private fun codeTyped(code: String) {
        showLoading()
        // The button stays disabled while waiting, and hideLoading re-enables it once a status
        // arrives.
        viewModel.codeTyped(code).observe(viewLifecycleOwner) { status ->
            hideLoading()
            // The order matters: a false status is checked before needInfo, so a wrong code never
            // navigates.
            when {
                !status.status -> showError(R.string.wrong_code)
                status.needInfo -> {
                    viewModel.addPushCredentials()
                    findNavController().navigate(R.id.action_to_info)
                }
                else -> {
                    viewModel.addPushCredentials()
                    sendAnalyticsEvent("AUTH_FINISH", mapOf("new_user" to 0))
                    viewModel.getUUID()
                    findNavController().navigate(R.id.action_after_global_login)
                }
            }
        }
    }

    private fun timerStart() {
        setResendEnable(false)
        views.timer.isVisible = true
        countdownTimer.start()
    }

    private fun timerFinish() {
        // The countdown can finish after the view is destroyed, so this returns early instead of
        // touching the released binding.
        if (_views == null) return
        setResendEnable(true)
        views.timer.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        views.editText.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        views.editText.clearFocus()
    }

    private fun showError(@StringRes error: Int) {
        views.textInputLayout.error = getString(error)
    }

    private fun setPhone(phone: String) {
        this.phone = phone
        // Formatted with the country of the device locale, then highlighted by makeColored inside
        // the inserted text.
        val formattedPhone = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
        views.phoneText.text = resources.getString(R.string.code_phone_text, formattedPhone)
        views.phoneText.makeColored(formattedPhone)
    }

    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        // For example, all five digits typed while canSendCode is false still leaves the button
        // disabled.
        setButtonEnabled(maskFilled && canSendCode)
    }

    private fun showLoading() {
        setButtonEnabled(false)
    }

    private fun hideLoading() {
        setButtonEnabled(true)
    }
}
