package gg.fendetro.app.ui.login

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import gg.fendetro.app.R

/**
 * A login screen whose layout includes the login header: its back button is shown while
 * [backButtonEnabled] and acts as the back key.
 */
open class ToolbarFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open val backButtonEnabled: Boolean get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back_button)?.apply {
            isInvisible = !backButtonEnabled
            setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }
}
