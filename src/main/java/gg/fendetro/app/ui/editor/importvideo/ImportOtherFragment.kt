/*
 * Shows one pager page per import source below a horizontal strip of source tabs, and keeps the
 * two in step. Tapping a tab moves the pager through setPositionViewPager. A page change, observed
 * only between onResume and onPause, highlights the tab, scrolls the strip and crossfades the
 * background. Sources that need a social login show an authorization page until they enter
 * successfullyAuthorizedSources, which is fed by the view model's socials and by
 * updateSocialFragment; each change gives that page a new id so the pager rebuilds it.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.entity.SocialName
import gg.fendetro.app.databinding.FragmentImportOtherBinding
import gg.fendetro.app.ui.decorations.HorizontalDividerDecoration
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.clipHalfRoundedRect
import gg.fendetro.app.utils.consumeSystemWindowInsets
import gg.fendetro.app.utils.getDrawableCompat
import java.util.EnumMap
import java.util.EnumSet

@AndroidEntryPoint
class ImportOtherFragment : Hilt_ImportOtherFragment(R.layout.fragment_import_other) {

    private val viewModel : ImportViewModel by viewModels()

    private var _views : FragmentImportOtherBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val views get() = _views!!

    /**
     * Last background shown, used as the starting layer of the next crossfade; it begins as plain
     * grey in onCreate.
     */
    private lateinit var currentBackground: Drawable

    /**
     * Decides both the item id of a social page and which fragment is created for it.
     */
    private val successfullyAuthorizedSources : MutableSet<ImportSource> = EnumSet.noneOf(ImportSource::class.java)

    private lateinit var fragmentsAdapter : ScreenSlidePagerAdapter
    private lateinit var importSourceAdapter : ImportSourceAdapter

    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            importSourceAdapter.setSelected(position)
            views.listImports.scrollToPosition(position)
            updateBackground()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate so it outlives the view; GALLERY, the first page, starts selected.
        importSourceAdapter = ImportSourceAdapter(::setPositionViewPager, importSources, ImportSource.GALLERY)

        currentBackground = ColorDrawable(requireContext().getColor(R.color.asphalt_grey))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _views = FragmentImportOtherBinding.bind(view)

        views.backButton.clipHalfRoundedRect()
        views.backButton.setOnClickListener(::onBackButtonClicked)

        views.listImports.apply {
            adapter = importSourceAdapter
        }
        views.listImports.addItemDecoration(
            HorizontalDividerDecoration(resources.getDimensionPixelSize(R.dimen.default_margin), true, true, true)
       )

        fragmentsAdapter = ScreenSlidePagerAdapter(this)
        views.viewpager.adapter = fragmentsAdapter

        // A page is refreshed only when its authorization flips. A source counts as authorized
        // when socials holds an entry with its social name and a non-empty username; a null list
        // counts as none.
        viewModel.socials.observe(viewLifecycleOwner) { socials ->
            sourcesWithAuthorization.entries.forEach { (importSource, socialName) ->
                if (successfullyAuthorizedSources.contains(importSource) != (socials?.any { it.name == socialName && it.username.isNotEmpty() } ?: false)) {
                    // We need to update the corresponding social fragment
                    if (successfullyAuthorizedSources.contains(importSource)) {
                        successfullyAuthorizedSources.remove(importSource)
                    } else {
                        successfullyAuthorizedSources.add(importSource)
                    }
                    fragmentsAdapter.notifyItemChanged(importSources.indexOf(importSource))
                }
            }
        }

        WindowInsetsUtils.setupInsetsListener(this) { insets ->
            // Add the top system inset to the padding the view had initially
            val foregroundElements = views.foregroundElements
            // The padding from before any inset is cached in a tag so repeated inset passes don't
            // stack: with an initial top of 16 and an inset of 24, the top is 40 on every pass,
            // not 40 and then 64.
            val initialPadding = foregroundElements.getTag(R.id.initial_padding) as Rect?
                ?: Rect(foregroundElements.paddingLeft, foregroundElements.paddingTop, foregroundElements.paddingRight, foregroundElements.paddingBottom)
                    .also { foregroundElements.setTag(R.id.initial_padding, it) }
            val padding = Rect(initialPadding)
            padding.top += insets.systemWindowInsetTop
            foregroundElements.setPadding(padding.left, padding.top, padding.right, padding.bottom)

            insets.consumeSystemWindowInsets(top = true)
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which lives as long as the fragment, from the RecyclerView being
        // destroyed.
        views.listImports.adapter = null
        _views = null
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()

        // Paired with onPause, so page changes while paused don't touch the tabs or the
        // background.
        views.viewpager.registerOnPageChangeCallback(changeCallback)
    }

    override fun onPause() {
        super.onPause()

        views.viewpager.unregisterOnPageChangeCallback(changeCallback)

    }

    /**
     * Callback handed to each authorization page; it marks the source authorized and refreshes its
     * page. It throws for sources outside sourcesWithAuthorization. A source already in the set
     * leaves the set unchanged but still triggers a refresh.
     */
    fun updateSocialFragment(importSource: ImportSource) {
        if (! sourcesWithAuthorization.containsKey(importSource)) {
            throw IllegalStateException("Can't authorize an import source which isn't presented as having an authorization flow")
        }

        successfullyAuthorizedSources += importSource
        importSources.indexOf(importSource).takeIf { it != -1 }?.let { fragmentsAdapter.notifyItemChanged(it) }
    }

    private fun onBackButtonClicked(@Suppress("UNUSED_PARAMETER") view : View) {
        // Falls back to the activity's back handling when the navigation back stack has nothing to
        // pop.
        if (! findNavController().popBackStack()) {
            requireActivity().onBackPressed()
        }
    }

    private fun setPositionViewPager(position : Int){
        // Posted so the page switch runs after the tab click; _views is read again because the
        // view may be gone by then.
        views.viewpager.post {
            _views?.viewpager?.setCurrentItem(position, false)

        }
    }

    private fun updateBackground() {
        val importSource = importSources[views.viewpager.currentItem]
        val color = requireContext().getColor(importSource.backgroundColorRes)

        val newBackground = LayerDrawable(arrayOf(
            ColorDrawable(color),
            requireContext().getDrawableCompat(R.drawable.bg_import_pattern)
        ))

        // Fades from the previous background to the source's colour under the pattern over the
        // platform short animation time; the new layer is kept as the start of the next fade.
        val transition = TransitionDrawable(arrayOf(currentBackground, newBackground))

        views.selectedTabBackground.setImageDrawable(transition)
        transition.startTransition(requireContext().resources.getInteger(android.R.integer.config_shortAnimTime))

        currentBackground = newBackground
    }

    inner class ScreenSlidePagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = importSources.size

        // Sources still waiting for authorization get a separate item id, so the page is recreated once the authorization state changes
        override fun getItemId(position: Int): Long {
            val importSource = importSources[position]

            val viewWithAuthenticationATM = sourcesWithAuthorization.containsKey(importSource) && ! successfullyAuthorizedSources.contains(importSource)

            // Example: with four sources, an unauthorized TWITTER page gets 4 plus its ordinal,
            // which is at least 4 and so never equals a position id from 0 to 3. Once authorized,
            // its id becomes 2, the old id disappears and the pager replaces the fragment.
            return if (viewWithAuthenticationATM) importSources.size + importSource.ordinal.toLong() else position.toLong()
        }

        /**
         * Must agree with getItemId so that fragments whose ids no longer appear, such as a
         * finished auth page, are dropped.
         */
        override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

        override fun createFragment(position: Int): Fragment {
            val importSource = importSources[position]

            return if (sourcesWithAuthorization.containsKey(importSource) && ! successfullyAuthorizedSources.contains(importSource)) {
                // The auth page receives updateSocialFragment to report a successful login.
                ImportAuthSocialNetworkFragment.newInstance(importSource, ::updateSocialFragment)
            } else {
                // Only the DESKTOP page enables its empty state.
                ImportWrapperFragment.newInstance(importSource, emptyStateEnabled = importSource == ImportSource.DESKTOP)
            }
        }
    }

    private companion object {
        /**
         * This order is both the tab order and the pager page order; positions from either side
         * index into it.
         */
        val importSources = listOf(ImportSource.GALLERY, ImportSource.DESKTOP, ImportSource.TWITTER, ImportSource.TWITCH)
        val sourcesWithAuthorization: Map<ImportSource, SocialName> = EnumMap(mapOf(ImportSource.TWITTER to SocialName.Twitter, ImportSource.TWITCH to SocialName.Twitch))
    }
}
