package gg.fendetro.app.ui.login

import androidx.annotation.LayoutRes

/**
 * A page of the sign-in flow; the back button of its header shows unless [backButtonEnabled] is
 * overridden to false.
 */
open class BaseLoginItemFragment(@LayoutRes id: Int) : ToolbarFragment(id)
