/*
 * Gives empty bodies for all three TabLayout.OnTabSelectedListener callbacks, so an open subclass
 * overrides only the callbacks it needs.
 */
package gg.fendetro.app.other

import com.google.android.material.tabs.TabLayout

open class OnTabSelectedListenerAdapter : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
    }
}
