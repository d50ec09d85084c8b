/*
 * Binds its layout in onViewCreated and gives the pager an adapter with one page per entry in
 * TAB_TITLES. It links the tab row to the pager so tab titles come from that list by position;
 * onDestroyView drops the binding.
 */
package gg.fendetro.app.ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentCredentialBinding

/**
 * The sign-in screen: one tab per way to sign in, each a page of the pager. The only way is the
 * phone number ([PhoneAsLoginFragment]).
 */
class CredentialsFragment : BaseLoginItemFragment(R.layout.fragment_credential) {

    private var _views: FragmentCredentialBinding? = null
    /**
     * checkNotNull throws IllegalStateException when read before onViewCreated binds or after
     * onDestroyView clears the binding.
     */
    private val views: FragmentCredentialBinding
        get() = checkNotNull(_views)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentCredentialBinding.bind(view)

        views.viewpager.adapter = CredentialsPagerAdapter(this)
        // Must follow setting the adapter. Position stays inside TAB_TITLES because the adapter
        // reports that list's size as the page count.
        TabLayoutMediator(views.tabLayout, views.viewpager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    private class CredentialsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_TITLES.size

        /**
         * Ignores position: every page, whatever its tab, is a new PhoneAsLoginFragment.
         */
        override fun createFragment(position: Int): Fragment = PhoneAsLoginFragment.newInstance()
    }

    companion object {
        private val TAB_TITLES = listOf("Phone")
    }
}
