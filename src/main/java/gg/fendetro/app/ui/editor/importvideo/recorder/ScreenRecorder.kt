/*
 * Runs a three-page recorder screen (automatic, manual, recordings) in a ViewPager2 and keeps the
 * pager, tab buttons, title and background in step with the shared view model's selected tab. Tab
 * clicks and page swipes both report to sharedViewModel.onTabSelected, and the selectedTab
 * observer then moves the pager and redraws tab tints, title and background. Child fragments push
 * their title and background through the ScreenRecorderDelegate methods, which store them in the
 * matching TabHolder before redrawing. The companion object holds static helpers for elapsed-time
 * text, error toasts, and a delegate that forwards permission and activity requests to a fragment.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentImportRecorderBinding
import gg.fendetro.app.databinding.ItemRecorderBinding
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.clipHalfRoundedRect
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.consumeSystemWindowInsets
import java.lang.ref.WeakReference
import java.util.Date
import java.util.EnumMap
import kotlin.math.roundToInt

@AndroidEntryPoint
class ScreenRecorder : Hilt_ScreenRecorder(R.layout.fragment_import_recorder),
    ScreenRecorderDelegate {

    private lateinit var viewBinding: FragmentImportRecorderBinding
    private lateinit var tabs: List<TabHolder>
    private lateinit var pagesAdapter: PagesAdapter
    private val viewModel: ScreenRecorderViewModel by viewModels()
    private val sharedViewModel: ScreenRecorderSharedViewModel by viewModels()
    /**
     * Attached child fragments, keyed by tab and filled in onAttachFragment. Weak references do
     * not keep a page alive once the pager discards it, and get() then returns null.
     */
    private val tabFragments =
            EnumMap<ScreenRecorderTab, WeakReference<Fragment>>(ScreenRecorderTab::class.java)
    /**
     * Created in onCreate because it needs a context; until a child supplies its own image, every
     * tab uses it as its background.
     */
    private lateinit var defaultBackground: Drawable
    /**
     * The drawable now on screen, kept so updateBackground can cross-fade from it to the next one.
     */
    private lateinit var currentBackground: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultBackground = ColorDrawable(requireContext().getColor(R.color.asphalt_grey))
        currentBackground = defaultBackground
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentImportRecorderBinding.bind(view)
        // The order of this list sets the page order: positions 0, 1 and 2 are Automatic, Manual
        // and Recordings, and PagesAdapter and the page callback both index into it.
        tabs = listOf(
                TabHolder(
                        viewBinding.automaticTab,
                        ScreenRecorderTab.Automatic,
                        background = defaultBackground
                ),
                TabHolder(
                        viewBinding.manualTab,
                        ScreenRecorderTab.Manual,
                        background = defaultBackground
                ),
                TabHolder(
                        viewBinding.recordingsTab,
                        ScreenRecorderTab.Recordings,
                        background = defaultBackground
                )
        )
        tabs.forEach { tab ->
            tab.viewBinding.root.setOnClickListener {
                sharedViewModel.onTabSelected(tab.tab)
            }
        }
        // The adapter gets the same tab order, so a page position and an index into tabs name the
        // same tab.
        pagesAdapter = PagesAdapter(this, tabs.map { it.tab })
        viewBinding.viewPager.adapter = pagesAdapter
        viewBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe goes through the view model like a click, so the selectedTab observer
                // stays the one place that updates the header.
                sharedViewModel.onTabSelected(tabs[position].tab)
            }
        })
        viewBinding.backButton.clipHalfRoundedRect()
        viewBinding.backButton.setOnClickListener(this::onBackButtonClicked)
        viewBinding.deleteVideo.clipHalfRoundedRect()
        viewBinding.deleteVideo.setOnClickListener(this::onDeleteVideoClicked)

        sharedViewModel.selectedTab.observe(viewLifecycleOwner) { tab ->
            val pagePosition = tabs.indexOfFirst { it.tab == tab }
            // The page change is animated only once the pager has been laid out; before the first
            // layout it jumps straight to the page.
            viewBinding.viewPager.setCurrentItem(pagePosition, viewBinding.viewPager.isLaidOut)
            updateTabsState()
            updateTitle()
            updateBackground()
        }
        sharedViewModel.canDeleteVideo.observe(viewLifecycleOwner) { canDeleteVideo ->
            viewBinding.deleteVideo.isInvisible = !canDeleteVideo
        }
        // When switching is blocked, both the tab buttons and swiping are turned off.
        viewModel.canSwitchTabs.observe(viewLifecycleOwner) { canSwitchTabs ->
            tabs.forEach { tab ->
                tab.viewBinding.root.isEnabled = canSwitchTabs
            }
            viewBinding.viewPager.isUserInputEnabled = canSwitchTabs
        }
        viewModel.canGoBack.observe(viewLifecycleOwner) { canGoBack ->
            viewBinding.backButton.isInvisible = !canGoBack
        }

        WindowInsetsUtils.setupInsetsListener(this) { insets ->
            val foregroundElements = viewBinding.foregroundElements
            // The padding from the layout is remembered once so insets are not added repeatedly
            val initialPadding = foregroundElements.getTag(R.id.initial_padding) as Rect?
                    ?: Rect(
                            foregroundElements.paddingLeft,
                            foregroundElements.paddingTop,
                            foregroundElements.paddingRight,
                            foregroundElements.paddingBottom
                    ).also { foregroundElements.setTag(R.id.initial_padding, it) }
            // A copy is used so the remembered layout padding is left as it is; with a layout top
            // of 16 and an inset of 24, each call sets 40 instead of adding up.
            val padding = Rect(initialPadding)
            padding.top += insets.systemWindowInsetTop
            foregroundElements.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            insets.consumeSystemWindowInsets(top = true)
        }
    }

    /**
     * The title is stored even for a tab that is not selected; updateTitle shows only the selected
     * tab's title, so the stored one appears when that tab is chosen.
     */
    override fun setTitleFor(fragment: Fragment, title: String) {
        val tabIndex = getTabIndex(fragment)
        tabs[tabIndex].title = title
        updateTitle()
    }

    override fun setBackgroundImageFor(fragment: Fragment, background: Drawable) {
        val tabIndex = getTabIndex(fragment)
        tabs[tabIndex].background = background
        updateBackground()
    }

    /**
     * Unlike childFragmentToTab, this throws for a fragment of any other type instead of returning
     * null.
     */
    private fun getTabIndex(tabFragment: Fragment): Int {
        val tab = when (tabFragment) {
            is AutoRecorderFragment -> ScreenRecorderTab.Automatic
            is ManualRecorderFragment -> ScreenRecorderTab.Manual
            is LocalClipsFragment -> ScreenRecorderTab.Recordings
            else -> throw IllegalArgumentException("Unknown fragment: ${tabFragment.javaClass}")
        }
        return tabs.indexOfFirst { it.tab == tab }
    }

    /**
     * Falls back to defaultTab while selectedTab has no value yet; a null or empty title shows the
     * stopped-state string.
     */
    private fun updateTitle() {
        val selectedTab = sharedViewModel.selectedTab.value ?: sharedViewModel.defaultTab
        val title = tabs.first { it.tab == selectedTab }.title
        viewBinding.title.text = title?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.recorder_title_stopped)
    }

    /**
     * Drawable does not override equals, so this compares identity. The fade runs only when the
     * selected tab's drawable object differs, and repeated calls from the observer do not restart
     * it.
     */
    private fun updateBackground() {
        val selectedTab = sharedViewModel.selectedTab.value ?: sharedViewModel.defaultTab
        val background = tabs.first { it.tab == selectedTab }.background
        if (currentBackground != background) {
            // The transition starts on the old layer and fades to the new one over the platform's
            // short animation time.
            val transitionDrawable = TransitionDrawable(arrayOf(currentBackground, background))
            viewBinding.backgroundImage.setImageDrawable(transitionDrawable)
            transitionDrawable.startTransition(
                    requireContext().resources.getInteger(android.R.integer.config_shortAnimTime)
            )
            currentBackground = background
        }
    }

    private fun updateTabsState() {
        val selectedTab = sharedViewModel.selectedTab.value ?: sharedViewModel.defaultTab
        tabs.forEach { tab ->
            tab.updateState(tab.tab == selectedTab)
        }
    }

    private fun onBackButtonClicked(view: View) {
        // popBackStack returns false when there is nothing to pop, and then the activity handles
        // back instead.
        if (!findNavController().popBackStack()) {
            requireActivity().onBackPressed()
        }
    }

    private fun onDeleteVideoClicked(view: View) {
        // Nothing happens before a tab has been selected.
        val selectedTab = sharedViewModel.selectedTab.value ?: return
        when (selectedTab) {
            // Only the Recordings tab can delete. If its fragment was never attached or has been
            // collected, the safe call skips the delete.
            ScreenRecorderTab.Recordings -> {
                (tabFragments[selectedTab]?.get() as LocalClipsFragment?)
                        ?.deleteSelectedVideo()
            }
            else -> { /* noop */ }
        }
    }

    /**
     * Called for every child fragment attached to this one, including the pages the adapter
     * creates.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        childFragmentToTab(childFragment)?.let { tabType ->
            tabFragments[tabType] = WeakReference(childFragment)
        }
    }

    private fun childFragmentToTab(childFragment: Fragment): ScreenRecorderTab? {
        return when (childFragment) {
            is AutoRecorderFragment -> ScreenRecorderTab.Automatic
            is ManualRecorderFragment -> ScreenRecorderTab.Manual
            is LocalClipsFragment -> ScreenRecorderTab.Recordings
            else -> null
        }
    }

    /**
     * FragmentStateAdapter calls createFragment only when a page needs a fragment, mapping each
     * position through the tab list.
     */
    private class PagesAdapter(
            fragment: Fragment,
            private val tabs: List<ScreenRecorderTab>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                ScreenRecorderTab.Automatic -> AutoRecorderFragment.newInstance()
                ScreenRecorderTab.Manual -> ManualRecorderFragment.newInstance()
                ScreenRecorderTab.Recordings -> LocalClipsFragment.newInstance()
            }
        }
    }

    /**
     * Holds each tab's header views together with the latest title and background its fragment
     * reported; title stays null until setTitleFor is called.
     */
    private class TabHolder(
            val viewBinding: ItemRecorderBinding,
            val tab: ScreenRecorderTab,
            var title: String? = null,
            var background: Drawable
    ) {
        /**
         * Sets the icon, label and unselected tint once; updateTabsState later switches the tint
         * as the selection changes.
         */
        init {
            viewBinding.tabColored.clipToBackground()
            viewBinding.icon.setImageResource(tab.iconRes)
            viewBinding.title.setText(tab.titleRes)
            updateState(false)
        }

        fun updateState(selected: Boolean) {
            // The selected tab is tinted darker pink; the others use base black at alpha (255 *
            // 0.64).roundToInt() = 163.
            viewBinding.tabColored.background.setTint(if (selected) {
                viewBinding.icon.context.getColor(R.color.darker_pink)
            } else {
                ColorUtils.setAlphaComponent(
                        viewBinding.icon.context.getColor(R.color.base_black),
                        (255 * 0.64).roundToInt()
                )
            })
        }
    }

    companion object {

        /**
         * Splits the time since launchTime into hours, minutes and seconds for the timer string.
         * For example, 3,725,000 ms gives 3725 seconds and 62.08 minutes, so hours = 1, minutes =
         * 62 % 60 = 2 and seconds = 3725 % 60 = 5.
         */
        fun formatTimerText(context: Context, launchTime: Date): String {
            val deltaMillis = (Date().time - launchTime.time).toDouble()
            val deltaSeconds = deltaMillis / 1000
            val deltaMinutes = deltaSeconds / 60
            return context.getString(
                    R.string.recorder_timer,
                    (deltaMinutes / 60).toInt(),
                    deltaMinutes.toInt() % 60,
                    deltaSeconds.toInt() % 60
            )
        }

        fun handleErrorState(context: Context, recordingState: RecordingState.ErrorState) {
            // The four permission errors each map to their own message. Any other error is sent to
            // Crashlytics and its message is put into the generic string.
            val errorMessage = when (recordingState.error) {
                is RecordingsHandler.Errors.StorageAccessDenied ->
                    context.getString(R.string.recorder_error_storage_permission_denied)
                is RecordingsHandler.Errors.AudioRecordingDenied ->
                    context.getString(R.string.recorder_error_audio_permission_denied)
                is RecordingsHandler.Errors.AudioRecordingDeniedPermanently ->
                    context.getString(R.string.recorder_error_audio_permission_denied_permanently)
                is RecordingsHandler.Errors.StorageAccessDeniedPermanently ->
                    context.getString(R.string.recorder_error_storage_permission_denied_permanently)
                else -> {
                    // The original error becomes the cause, so the Crashlytics report keeps its
                    // stack trace under one fixed message.
                    val recorderException = Exception(
                            "Got generic error in the recorder",
                            recordingState.error
                    )
                    FirebaseCrashlytics.getInstance()
                            .recordException(recorderException)
                    context.getString(
                            R.string.recorder_error_generic,
                            recordingState.error.message
                    )
                }
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }

        /**
         * Adapts a fragment to RecordingsHandler's delegate, so results come back to that
         * fragment's own onActivityResult and onRequestPermissionsResult.
         */
        fun createUserInteractionsDelegate(
                fragment: Fragment
        ): RecordingsHandler.UserInteractionsDelegate {
            return object : RecordingsHandler.UserInteractionsDelegate {
                override fun startActivityForResult(intent: Intent, requestCode: Int) {
                    fragment.startActivityForResult(intent, requestCode)
                }

                override fun requestPermissions(permissions: List<String>, requestCode: Int) {
                    // The Fragment API takes an array, so the list is converted before the
                    // request.
                    fragment.requestPermissions(permissions.toTypedArray(), requestCode)
                }

                override fun shouldShowRequestPermissionRationale(permission: String): Boolean =
                        fragment.shouldShowRequestPermissionRationale(permission)
            }
        }
    }
}
