package gg.fendetro.app.ui.login.nickname

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentNicknameBinding
import gg.fendetro.app.utils.sendAnalyticsEvent

@AndroidEntryPoint
class NicknameFragment : Hilt_NicknameFragment(R.layout.fragment_nickname) {

    companion object {
        const val BIRTHDAY = "birthday"
        @JvmStatic
        fun newInstance() = NicknameFragment()
    }

    private val viewModel: NicknameViewModel by viewModels()
    private var _views: FragmentNicknameBinding? = null
    private val views get() = checkNotNull(_views)
    /**
     * Setting this also dims the button to 60% opacity when disabled and restores full opacity
     * when enabled.
     */
    private var isButtonEnabled
        get() = views.confirmButton.isEnabled
        set(value) {
            views.confirmButton.isEnabled = value
            views.confirmButton.alpha = if (value) 1f else .6f
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentNicknameBinding.bind(view)

        // Accepts only ASCII letters, digits, dot and underscore.
        views.editText.keyListener = DigitsKeyListener.getInstance(
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._",
        )
        // Set after the key listener because assigning a key listener also changes the input type.
        views.editText.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        // IME "Next" submits only while the button is enabled. Otherwise it returns false and the
        // default action runs.
        views.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (isButtonEnabled) {
                    views.confirmButton.performClick()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        views.confirmButton.setOnClickListener {
            isButtonEnabled = false
            // Clears the previous error before a new check starts.
            views.textInputLayout.error = null
            views.editText.clearFocus()
            nicknameTyped()
        }
        isButtonEnabled = true
    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    /**
     * Each submit observes a new LiveData, tied to the view lifecycle so it stops with the view.
     */
    private fun nicknameTyped() {
        viewModel.nicknameTyped(views.editText.text.toString())
            .observe(
                viewLifecycleOwner,
                Observer { isNicknameOk ->
                    if (isNicknameOk) {
                        sendAnalyticsEvent("AUTH_FINISH", mapOf("new_user" to 1))
                        findNavController().navigate(R.id.action_on_boarding)
                    } else {
                        isButtonEnabled = true
                        showError(R.string.nickname_error)
                    }
                }
            )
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
}
