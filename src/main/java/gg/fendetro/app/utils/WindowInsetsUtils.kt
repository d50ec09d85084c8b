/*
 * Ties a fragment's window-insets listener to the fragment's view lifecycle. The listener is
 * handed to MainActivity when the view lifecycle is created and removed again on its destroy. The
 * activity is looked up on each call through the fragment.
 */
package gg.fendetro.app.utils

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import gg.fendetro.app.MainActivity

object WindowInsetsUtils {

    /**
     * Must be called once the fragment has a view, since viewLifecycleOwner throws otherwise. The
     * same lambda instance is passed to both set and remove, so removal matches the one that was
     * set.
     */
    fun setupInsetsListener(fragment: Fragment, insetsListener: (WindowInsetsCompat) -> WindowInsetsCompat) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            /**
             * Use fragment.requireActivity() instead of captured variables to avoid strong
             * references to the activity.
             */
            val activity
                get() = fragment.requireActivity() as MainActivity

            override fun onCreate(owner: LifecycleOwner) {
                activity.setInsetsListener(insetsListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The observer detaches itself, so a lifecycle that is destroyed does not keep it.
                owner.lifecycle.removeObserver(this)
                activity.removeInsetsListener(insetsListener)
            }
        }

        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

}
