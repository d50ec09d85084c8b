/*
 * Shows one of three static onboarding pages, chosen by an integer index that the companion
 * factory stores in the fragment's arguments. onCreateView reads the index lazily and maps it to a
 * layout. Any other value falls back to the first layout, including the -1 used when arguments are
 * absent.
 */
package gg.fendetro.app.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import gg.fendetro.app.R

class OnBoardingFragment : Fragment() {

    /**
     * Read once on first access and cached. A missing argument bundle yields -1, which
     * onCreateView treats like screen 0.
     */
    private val numberScreen: Int by lazy {
        arguments?.getInt(ARG_NUMBER_SCREEN) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view: View = inflater.inflate(R.layout.fragment_onboarding_first, container, false)
        // Indices outside 0..2 match no branch, so the first-screen layout inflated just above is
        // returned unchanged.
        when (numberScreen) {
            0 -> {
                view = inflater.inflate(R.layout.fragment_onboarding_first, container, false)
            }
            1 -> {
                view = inflater.inflate(R.layout.fragment_onboarding_second, container, false)
            }
            2 -> {
                view = inflater.inflate(R.layout.fragment_onboarding_third, container, false)
            }
        }

        return view
    }

    companion object {
        const val ARG_NUMBER_SCREEN = "ARG_NUMBER_SCREEN"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OnBoarding.
         */
        @JvmStatic
        fun newInstance(numberScreen: Int) =
            OnBoardingFragment().apply {
                // Keeping the index in arguments rather than a field lets the fragment framework
                // hand it back when it recreates the fragment.
                arguments = bundleOf(
                    ARG_NUMBER_SCREEN to numberScreen
                )
            }
    }
}
