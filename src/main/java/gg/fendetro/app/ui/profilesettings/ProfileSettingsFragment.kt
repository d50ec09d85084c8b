/*
 * Profile editing screen. It fills name, nickname and bio fields, an avatar, a cover (color,
 * gallery image or one of the user's clips) and the Twitter and Twitch link rows from the view
 * model's LiveData. User actions go back to the view model, and results return through the same
 * observers. The cover bottom sheet's visibility lives in bottomSheetShown, and both drag gestures
 * and buttons write to it. Adapters and the clip player helper are created in onCreate and outlive
 * the view: the adapters are attached in onViewCreated and detached in onDestroyView, and the
 * player is released only in onDestroy.
 */
package gg.fendetro.app.ui.profilesettings

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.entity.Avatar
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.MakeLinks
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.SocialName
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.data.entity.Video
import gg.fendetro.app.databinding.FragmentProfileSettingsBinding
import gg.fendetro.app.other.ProfileClipPlayerHelper
import gg.fendetro.app.other.ProfileCoverImageHelper
import gg.fendetro.app.ui.decorations.HorizontalDividerDecoration
import gg.fendetro.app.ui.decorations.VerticalDividerDecoration
import gg.fendetro.app.ui.editor.importvideo.WebViewActivity
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.ContextUtils
import gg.fendetro.app.utils.DisplayUtils
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.clipHalfRoundedRect
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.consumeSystemWindowInsets
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.utils.makeLinks
import gg.fendetro.app.views.GridSpacingItemDecoration
import im.ene.toro.exoplayer.Config
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Hilt injects exoPlayerConfig before onCreate uses it. The layout id is given to the superclass
 * constructor, so onViewCreated only binds an already inflated view.
 */
@AndroidEntryPoint
class ProfileSettingsFragment : Hilt_ProfileSettingsFragment(R.layout.fragment_profile_settings) {
    /**
     * Scoped to this fragment, so its LiveData values survive a view recreation and are replayed
     * to the new observers.
     */
    private val viewModel: ProfileSettingsViewModel by viewModels()
    /**
     * Assigned in onViewCreated before the bottomSheetShown observer is registered, so
     * onBottomSheetShownChanged always finds it set.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>

    /**
     * Created once in onCreate and reattached to each new view, so their items and selection state
     * persist across view recreation.
     */
    private lateinit var colorsAdapter: CoverColorsAdapter
    private lateinit var clipsAdapter: UserClipsAdapter
    private lateinit var socialAccountsAdapter: AccountsAdapter
    /**
     * Start value of the next cover color animation. 0 is fully transparent, so the first color
     * fades in from nothing.
     */
    private var latestCoverColor = 0
    private lateinit var clipPlayerHelper: ProfileClipPlayerHelper

    /**
     * Handed to ProfileClipPlayerHelper in onCreate; it must be injected by then.
     */
    @Inject
    lateinit var exoPlayerConfig: Config

    /**
     * Non-null only between onViewCreated and onDestroyView; views throws outside that window.
     * Callbacks that may fire after the view is gone (the color animator, onSlide) read _views
     * with safe calls instead.
     */
    private var _views: FragmentProfileSettingsBinding? = null
    private val views: FragmentProfileSettingsBinding
        get() = _views!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A clip tap only asks the view model to change the cover clip; the grid's highlight moves
        // later, when the coverClip observer calls selectClip.
        clipsAdapter = UserClipsAdapter(viewModel::setUserClip)
        clipPlayerHelper = ProfileClipPlayerHelper(requireContext(), exoPlayerConfig)
        // All eight colors start unselected. The selected one is set by onCoverColorChanged once
        // coverColor emits.
        colorsAdapter = CoverColorsAdapter().also { adapter ->
            adapter.setItems(
                listOf(
                    CoverColor.VIOLET,
                    CoverColor.YELLOW,
                    CoverColor.LIGHT_GREEN,
                    CoverColor.PINK,
                    CoverColor.CYAN,
                    CoverColor.GREEN,
                    CoverColor.ORANGE,
                    CoverColor.RED
                ).map { CoverColorsAdapter.Item(it, false) }
            )
            // Fires only for taps. The resulting coverColor emission calls selectColor with notify
            // = false, so the update does not loop back here.
            adapter.onColorSelected = viewModel::setOverlayColor
        }

        socialAccountsAdapter = AccountsAdapter(::onAccountLinkClicked, ::onAccountUnLinkClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentProfileSettingsBinding.bind(view)

        // Back first closes an open cover sheet and only pops the screen when the sheet is already
        // hidden; the callback is tied to the view lifecycle so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.bottomSheetShown.value == true) {
                viewModel.hideBottomSheet()
            } else {
                findNavController().popBackStack()
            }
        }

        views.backButton.clipHalfRoundedRect()
        views.backButton.setOnClickListener { findNavController().popBackStack() }

        // Limits typed characters to NICKNAME_SIGNS; a space or a hyphen, for example, is dropped.
        views.usernameTextInput.keyListener =
            DigitsKeyListener.getInstance(NICKNAME_SIGNS)
        // Setting the key listener also sets a numeric input type from it; setRawInputType
        // afterwards swaps only the keyboard type back to text and keeps the character filter.
        views.usernameTextInput.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        views.addPhoto.setOnClickListener { selectImage(REQUEST_IMAGE_USER) }
        views.editPhoto.setOnClickListener { selectImage(REQUEST_IMAGE_USER) }
        views.accountsList.adapter = socialAccountsAdapter
        // 16dp gaps between account rows.
        views.accountsList.addItemDecoration(
            VerticalDividerDecoration(
                DisplayUtils.dpToPx(view.context, 16f),
                false,
                true,
                false
            )
        )

        views.coverSettings.colorsList.adapter = colorsAdapter
        views.coverSettings.colorsList.addItemDecoration(
            HorizontalDividerDecoration(
                DisplayUtils.dpToPx(view.context, 8f),
                false,
                true,
                false
            )
        )
        // Stacked with the 8dp decoration above, with default_margin and the opposite flag values.
        views.coverSettings.colorsList.addItemDecoration(
            HorizontalDividerDecoration(
                view.context.resources.getDimensionPixelSize(R.dimen.default_margin),
                true,
                false,
                true
            )
        )

        // Fades the nav bar from transparent to asphalt grey as the page scrolls over the top
        // area. For example, with totalDistance 300 and scrollY 150 the factor is 0.5 and the
        // alpha is 128.
        views.scroll.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            val opaqueColor = requireActivity().getColor(R.color.asphalt_grey)
            // Read on every scroll event because the guideline moves whenever the nav bar's height
            // changes. When it is 0 or negative, any y passes the >= test, so the division is
            // never reached.
            val totalDistance: Int
                get() = views.topPartSpacer.bottom - views.topSpaceGuideline.top

            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Overscroll can report negative values; clamping keeps the alpha at 0 instead of
                // going negative.
                val y = scrollY.coerceAtLeast(0)
                val alphaFactor =
                    if (y >= totalDistance) 1f else y.toFloat() / totalDistance

                views.navBar.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        opaqueColor,
                        (alphaFactor * 255).roundToInt()
                    )
                )
            }
        })

        views.addCover.setOnClickListener { viewModel.showBottomSheet() }
        views.coverSettings.coverCancel.setOnClickListener { viewModel.hideBottomSheet() }
        views.saveChanges.setOnClickListener(::onSaveChangesClicked)

        views.coverSettings.emptyClipImage.outlineProvider =
            RoundedRectOutlineProvider(DisplayUtils.dpToPx(requireContext(), 5f))
        views.coverSettings.emptyClipImage.clipToOutline = true

        // setOnClickListener makes the view clickable, so it must be switched off afterwards.
        // While the sheet is hidden, the transparent overlay then lets touches through to the
        // page.
        views.overlay.setOnClickListener { viewModel.hideBottomSheet() }
        views.overlay.isClickable = false
        // Makes the sheet consume its own taps so they do not fall through to the overlay and
        // close it.
        views.coverSettings.root.isClickable = true

        // Pushes gesture-driven state changes into the view model. Its observer then sets the same
        // state on the behavior again, which the code relies on being harmless. Intermediate
        // states such as dragging are ignored.
        bottomSheet = BottomSheetBehavior.from(views.coverSettings.root).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> viewModel.showBottomSheet()
                        BottomSheetBehavior.STATE_HIDDEN -> viewModel.hideBottomSheet()
                    }
                }

                // With height 600, expandedOffset 0 and top 150, offset is (600 - 150) / 600 =
                // 0.75 and the alpha is 96. At the expanded position it reaches 128, the same dim
                // that onBottomSheetShownChanged sets.
                override fun onSlide(sheet: View, slideOffset: Float) {
                    // Share of the sheet that is pulled above its expanded offset
                    val offset = (sheet.height - (sheet.top - expandedOffset)).toFloat() / sheet.height
                    // The slide can still report after onDestroyView, hence the null-safe access.
                    _views?.overlay?.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            Color.BLACK,
                            (128 * offset).roundToInt()
                        )
                    )
                }
            })
        }

        views.shareSectionCard.clipToBackground()
        views.shareSectionCard.setOnClickListener(::onShareSectionCardClicked)

        // Inserts the product name into the hint, and makeLinks turns that same substring into a
        // link that calls showFendetroForWindows.
        val fendetroForWindowsString = getString(R.string.fendetro_for_windows)
        views.coverSettings.fendetroForWindowsHint.text =
            getString(R.string.capture_and_edit_with, fendetroForWindowsString)
        views.coverSettings.fendetroForWindowsHint
            .makeLinks(
                MakeLinks(
                    fendetroForWindowsString,
                    { showFendetroForWindows() },
                    R.color.carbon_light,
                    true
                )
            )

        views.coverSettings.clipsList.adapter = clipsAdapter
        // Two columns. The spacing decoration below is built with the same span count so the gaps
        // line up.
        views.coverSettings.clipsList.layoutManager = GridLayoutManager(requireContext(), 2)
        views.coverSettings.clipsList.addItemDecoration(
            GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.default_margin), false)
        )
        // Stops the parents, including the bottom sheet, from taking over drags that start on the
        // grid, so the grid scrolls inside the sheet. The event is still passed to the list's own
        // onTouchEvent.
        views.coverSettings.clipsList.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            v.onTouchEvent(event)
        }
        // Each callback from the listener asks the view model for more clips; the grown list
        // arrives through the userClips observer.
        views.coverSettings.clipsList.addOnScrollListener(
            PaginateOnScrollListener(
                object : PaginateOnScrollListener.PaginateScroll {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        viewModel.loadMoreUserClips()
                    }
                },
                50,
                false
            )
        )

        // The player lives in the helper for the whole fragment; only the view binding to it is
        // dropped in onDestroyView.
        views.cover.videoCover.player = clipPlayerHelper.exoPlayer

        views.coverSettings.coverFromGallery.setOnClickListener { selectImage(REQUEST_IMAGE_COVER) }

        // Keeps the top guideline at the nav bar's bottom edge, so content starts under the bar
        // even after the insets listener grows its top padding.
        views.navBar.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom != oldBottom) {
                views.topSpaceGuideline.setGuidelineBegin(bottom)
            }
        }

        viewModel.bottomSheetShown.observe(viewLifecycleOwner, ::onBottomSheetShownChanged)
        viewModel.coverColor.observe(viewLifecycleOwner, ::onCoverColorChanged)
        viewModel.userData.observe(viewLifecycleOwner, ::onCurrentUserChanged)
        viewModel.userClips.observe(viewLifecycleOwner, ::onUserClipsChanged)
        // A null clip clears the grid highlight and passes a null URL to the player helper.
        viewModel.coverClip.observe(viewLifecycleOwner) { coverClip ->
            clipsAdapter.selectClip(coverClip)
            clipPlayerHelper.setClip(coverClip?.urlMp4, views.cover.videoCover)
        }
        // One-shot request. onScrolledToSocialAccounts is reported after scrolling so the flag can
        // be reset. Before layout, the section title's top is not yet valid, so the scroll waits
        // for the next layout pass.
        viewModel.scrollToSocialAccounts.observe(viewLifecycleOwner) { needToScroll ->
            if (!needToScroll) return@observe

            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                views.scroll.smoothScrollTo(0, views.socialAccountsSectionTitle.top)
                viewModel.onScrolledToSocialAccounts()
            } else {
                view.doOnNextLayout {
                    views.scroll.smoothScrollTo(0, views.socialAccountsSectionTitle.top)
                    viewModel.onScrolledToSocialAccounts()
                }
            }
        }
        viewModel.coverImage.observe(viewLifecycleOwner) { coverImage ->
            ProfileCoverImageHelper.setImage(coverImage, views.cover.coverImage)
        }
        viewModel.avatar.observe(viewLifecycleOwner, ::onUserAvatarChanged)
        // There are always exactly two rows, Twitter then Twitch, whatever the list holds. A row
        // gets the username of the first linked account with the same name and stays null
        // (unlinked) when none matches.
        viewModel.socialAccounts.observe(viewLifecycleOwner) { socialAccountsList ->
            socialAccountsAdapter.setItems(
                listOf(AccountsAdapter.Item(SocialName.Twitter), AccountsAdapter.Item(SocialName.Twitch))
                    .map {
                        val linked = socialAccountsList.find { acc -> acc.name == it.social }
                        it.apply {
                            username = linked?.username
                        }
                    }
            )
        }

        // Only the top inset is added, to the nav bar's top padding.
        WindowInsetsUtils.setupInsetsListener(this) { insets ->
            val navBar: View = views.navBar
            // The padding from the layout is kept in a tag so insets are not added twice
            val initialPadding = navBar.getTag(R.id.initial_padding) as Rect?
                ?: Rect(navBar.paddingLeft, navBar.paddingTop, navBar.paddingRight, navBar.paddingBottom)
                    .also { navBar.setTag(R.id.initial_padding, it) }
            // Starts from the stored layout padding on every dispatch. With a layout padding of 8
            // and an inset of 24, the top is 32 each time instead of growing to 56 on the second
            // pass.
            val padding = Rect(initialPadding)
            padding.top += insets.systemWindowInsetTop
            navBar.setPadding(padding.left, padding.top, padding.right, padding.bottom)

            insets.consumeSystemWindowInsets(top = true)
        }
    }

    /**
     * Adapters outlive the view, so they are detached to let the old RecyclerViews and their
     * holders go. The player is unbound from the video view for the same reason. The binding is
     * cleared before super.
     */
    override fun onDestroyView() {
        views.accountsList.adapter = null
        views.coverSettings.colorsList.adapter = null
        views.coverSettings.clipsList.adapter = null
        views.cover.videoCover.player = null
        _views = null
        super.onDestroyView()
    }

    /**
     * Paired with the creation in onCreate; the player must not be released earlier, because a
     * recreated view reattaches it.
     */
    override fun onDestroy() {
        clipPlayerHelper.release()
        super.onDestroy()
    }

    /**
     * Opens an image picker. The extra keys are passed through for the picker to use or ignore.
     * When no app handles the intent, the tap does nothing.
     */
    private fun selectImage(requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
            .setType("image/*")
            .putExtra("scale", true)
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Routes on the request code, except that the error result code takes its own branch
     * regardless of the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri: Uri? = data?.data
        // WebViewActivity's error comes back as its result code, under request code 100.
        when (if (resultCode == WebViewActivity.RESULT_ERROR) resultCode else requestCode) {
            REQUEST_IMAGE_USER ->
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    // The stream is closed as soon as setAvatar returns, so it has to be read
                    // within that call. A null stream or a cancelled pick changes nothing.
                    requireContext().contentResolver.openInputStream(uri)?.use {
                        viewModel.setAvatar(it)
                    }
                }
            REQUEST_IMAGE_COVER ->
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    requireContext().contentResolver.openInputStream(uri)?.use {
                        viewModel.setCoverImage(it)
                    }
                }
            // Social account linked in WebViewActivity
            100 -> {
                // Without an account_name extra, nothing is updated and no toast is shown. The row
                // is matched by social name in AccountsAdapter.setItem.
                data?.extras?.getString("account_name")?.let {
                    socialAccountsAdapter.setItem(
                        AccountsAdapter.Item(
                            social = SocialName(data.extras?.getString("social_name")!!),
                            username = it
                        )
                    )
                    Toast.makeText(requireContext(), R.string.success, Toast.LENGTH_SHORT).show()
                }
            }

            // Linking a social account failed
            WebViewActivity.RESULT_ERROR ->
                Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * saveSettings returns a fresh LiveData on each tap. The observer removes itself on the first
     * value, so a save leads to at most one toast and one pop. On false, nothing happens here.
     */
    private fun onSaveChangesClicked(view: View) {
        val saveResult = viewModel.saveSettings(
            views.nameTextInput.text.toString(),
            views.usernameTextInput.text.toString(),
            views.bioTextInput.text.toString()
        )
        saveResult.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(saved: Boolean) {
                saveResult.removeObserver(this)
                if (saved) {
                    Toast.makeText(
                        requireContext(),
                        R.string.profile_changes_saved_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().popBackStack()
                }
            }
        })
    }

    private fun onShareSectionCardClicked(view: View) {
        // A null text shares an empty string.
        ContextUtils.shareText(requireContext(), views.shareLink.text?.toString() ?: "")
    }

    /**
     * Shown: the overlay dims to alpha 128 of 255 and takes taps, the page scrolls to the top and
     * the sheet expands. Hidden: all of this is undone except the scroll.
     */
    private fun onBottomSheetShownChanged(shown: Boolean) {
        if (shown) {
            views.overlay.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, 128))
            views.overlay.isClickable = true
            views.scroll.smoothScrollTo(0, 0)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            views.overlay.setBackgroundColor(Color.TRANSPARENT)
            views.overlay.isClickable = false
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun onCoverColorChanged(color: CoverColor) {
        val newColor = requireContext().getColor(Utils.coverColorToColorRes(color))
        // Animates from the last target, not from the color on screen. If a new color arrives
        // mid-animation, the new animation starts from the previous target while the old one keeps
        // running.
        ValueAnimator.ofArgb(latestCoverColor, newColor).apply {
            addUpdateListener {
                _views?.cover?.coverColor?.setBackgroundColor(it.animatedValue as Int)
            }
        }.start()

        // Stored right away so the next change starts from this target.
        latestCoverColor = newColor

        // notify = false so the observer does not call setOverlayColor again.
        colorsAdapter.selectColor(color, notify = false)
    }

    private fun onCurrentUserChanged(user: User) {
        views.nameTextInput.setText(user.name)
        views.usernameTextInput.setText(user.nickname)
        views.bioTextInput.setText(user.bio)
        // The share link is built from the nickname held by the view model, not from the edited
        // field.
        views.shareLink.setText(getString(R.string.fendetro_nickname_link, user.nickname))
    }

    /**
     * Rebuilds the whole grid and marks the item whose video uuid matches the current cover clip.
     * An empty list shows the empty-state container instead.
     */
    private fun onUserClipsChanged(clips: List<Post>) {
        views.coverSettings.emptyClipContainer.isVisible = clips.isEmpty()
        val selectedClip = viewModel.coverClip.value
        clipsAdapter.setItems(clips.map {
            UserClipsAdapter.Item(
                it,
                selected = it.video.uuid == selectedClip?.uuid
            )
        })
    }

    /**
     * A non-empty URL loads with a cross-fade and falls back to the default avatar on error. For
     * an empty URL, any pending load is cancelled first, so it cannot overwrite the default image.
     */
    private fun onUserAvatarChanged(userAvatar: Avatar) {
        if (userAvatar.url.isNotEmpty()) {
            Glide.with(this@ProfileSettingsFragment)
                .load(userAvatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(views.avatar)
            views.addPhoto.visibility = View.GONE
            views.editPhoto.visibility = View.VISIBLE
        } else {
            Glide.with(this@ProfileSettingsFragment).clear(views.avatar)
            views.avatar.setImageResource(R.drawable.ic_default_avatar)
            views.addPhoto.visibility = View.VISIBLE
            views.editPhoto.visibility = View.GONE
        }
    }

    /**
     * Opens the page only if some app can handle ACTION_VIEW for it; otherwise the tap does
     * nothing.
     */
    private fun showFendetroForWindows() {
        val fendetroIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.product.example"))
        val pm = requireContext().packageManager
        if (pm.resolveActivity(fendetroIntent, 0) != null) {
            requireActivity().startActivity(fendetroIntent)
        }
    }

    /**
     * Maps the social to an ImportSource. Any other value is reported to Crashlytics and falls
     * back to TWITTER. Request code 100 matches the branch in onActivityResult.
     */
    private fun onAccountLinkClicked(social: SocialName) {
        Intent(activity, WebViewActivity::class.java).apply {
            val importSource = when (social) {
                SocialName.Twitter -> ImportSource.TWITTER
                SocialName.Twitch -> ImportSource.TWITCH
                else -> {
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalArgumentException("Social account type `$social` unsupported")
                    )
                    ImportSource.TWITTER
                }
            }
            putExtra("social", importSource)
            startActivityForResult(this, 100)
        }
    }

    /**
     * Each tap observes a new logout LiveData. On true the row is reset to no username, which
     * shows the link button again. Socials other than Twitter and Twitch are ignored.
     */
    private fun onAccountUnLinkClicked(social: SocialName) {
        when (social) {
            SocialName.Twitter ->
                viewModel.twitterLogout().observe(viewLifecycleOwner) {
                    if (it)
                        socialAccountsAdapter.setItem(AccountsAdapter.Item(SocialName.Twitter))
                }
            SocialName.Twitch ->
                viewModel.twitchLogout().observe(viewLifecycleOwner) {
                    if (it)
                        socialAccountsAdapter.setItem(AccountsAdapter.Item(SocialName.Twitch))
                }
        }
    }

    /**
     * Holds a single selection as the selected flags on its items. The fragment feeds the view
     * model's color in, and taps go out through onColorSelected.
     */
    private class CoverColorsAdapter : RecyclerView.Adapter<CoverColorsAdapter.ViewHolder>() {
        private var items: List<Item> = listOf()

        var onColorSelected: ((CoverColor) -> Unit)? = null

        override fun getItemCount(): Int = items.size

        /**
         * A color not in the list resolves to null, which only clears the current selection.
         */
        fun selectColor(color: CoverColor, notify: Boolean) {
            selectColor(items.find { it.color == color }, notify)
        }

        fun setItems(items: List<Item>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflateView(R.layout.item_profile_cover_color))
                .apply {
                    itemView.clipHalfRoundedRect()
                    filledCircle.clipHalfRoundedRect()
                    itemView.setOnClickListener(::onItemClicked)
                }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        private fun onItemClicked(view: View) {
            // The item was stored in the tag by ViewHolder.bind.
            val item = view.getTag(R.id.bound_item) as Item

            selectColor(item, notify = true)
        }

        /**
         * For example, with position 2 selected and a tap on 5, position 2 is cleared, 5 is set
         * and both rows are redrawn. Tapping 2 again returns early without a callback. A null item
         * with nothing selected also returns early, since both indexes are -1.
         */
        private fun selectColor(item: Item?, notify: Boolean) {
            val selectedPosition = items.indexOf(item)
            val currentItemSelectedPosition = items.indexOfFirst { it.selected }
            if (selectedPosition == currentItemSelectedPosition) return

            if (currentItemSelectedPosition != -1) {
                items[currentItemSelectedPosition].selected = false
                notifyItemChanged(currentItemSelectedPosition)
            }

            if (item != null) {
                item.selected = true
                notifyItemChanged(selectedPosition)
            }

            // True only for taps; selections that come from the view model pass false.
            if (notify) {
                onColorSelected?.invoke(item?.color ?: CoverColor(""))
            }
        }

        /**
         * selected is mutable so the adapter flips it in place and redraws a single row.
         */
        data class Item(val color: CoverColor, var selected: Boolean)

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val filledCircle: View = itemView.findViewById(R.id.filled_circle)

            fun bind(item: Item) {
                itemView.setTag(R.id.bound_item, item)
                filledCircle.setBackgroundColor(
                    itemView.context.getColor(Utils.coverColorToColorRes(item.color))
                )
                // Unselected items get no background, so a recycled holder never keeps the ring.
                itemView.background = if (item.selected) getSelectedBackground(itemView.context) else null
            }

            private companion object {
                /**
                 * Loaded once on first use and then reused for every selected item.
                 */
                private var selectedBackground: Drawable? = null

                private fun getSelectedBackground(context: Context): Drawable =
                    selectedBackground ?: context.resources.getDrawable(
                        R.drawable.outlined_oval_2dp_radius,
                        null
                    ).also { selectedBackground = it }
            }
        }
    }

    /**
     * Grid of the user's posts for choosing the cover clip, at most one shown as selected. Taps go
     * out through selectVideo; the highlight moves only through selectClip.
     */
    private class UserClipsAdapter(
        private val selectVideo: (Video) -> Unit
    ) : RecyclerView.Adapter<UserClipsAdapter.ViewHolder>() {
        private val items = mutableListOf<Item>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflateView(R.layout.item_user_clip))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        fun setItems(items: List<Item>) {
            this.items.clear()
            this.items.addAll(items)

            notifyDataSetChanged()
        }

        fun addItems(items: List<Item>) {
            val positionStart = this.items.size

            this.items.addAll(items)
            notifyItemRangeInserted(positionStart, items.size)
        }

        /**
         * Items match by video uuid. With item 0 selected and a video that matches item 3, item 0
         * is cleared and item 3 is set. If the selected item already matches, nothing changes.
         */
        fun selectClip(video: Video?) {
            val selectedItem = items.find { it.selected }
            val deselectedClipPosition = if (selectedItem != null) {
                if (selectedItem.post.video.uuid == video?.uuid) {
                    return
                }

                selectedItem.selected = false
                items.indexOf(selectedItem)
            } else {
                -1
            }
            if (deselectedClipPosition > -1) {
                notifyItemChanged(deselectedClipPosition)
            }

            // A null video only clears the old highlight.
            video ?: return

            // A video not in the list leaves nothing highlighted.
            val selectedClipPosition = items.indexOfFirst { it.post.video.uuid == video.uuid }
            if (selectedClipPosition > -1) {
                items[selectedClipPosition].selected = true
                notifyItemChanged(selectedClipPosition)
            }
        }

        /**
         * Inner so the click handler can reach the adapter's selectVideo.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val image: ImageView = itemView.findViewById(R.id.image)
            private val selectedOverlay: View = itemView.findViewById(R.id.selected_overlay)

            init {
                itemView.apply {
                    outlineProvider = RoundedRectOutlineProvider(
                        DisplayUtils.dpToPx(context, 6f)
                    )
                    clipToOutline = true
                    setOnClickListener(::onItemClicked)
                    // Stops the ancestor two levels up from intercepting drags that start on a
                    // clip.
                    setOnTouchListener { v, event ->
                        v.parent.parent.requestDisallowInterceptTouchEvent(true)
                        v.onTouchEvent(event)
                    }
                }
            }

            fun bind(item: Item) {
                itemView.setTag(R.id.bound_item, item)

                Glide.with(image).load(item.post.preview.url).into(image)
                selectedOverlay.isVisible = item.selected
            }

            /**
             * Tapping the clip that is already selected does nothing.
             */
            private fun onItemClicked(v: View) {
                val item = v.getTag(R.id.bound_item) as Item
                if (!item.selected) {
                    selectVideo.invoke(item.post.video)
                }
            }
        }

        data class Item(val post: Post, var selected: Boolean)
    }

    /**
     * Rows for linkable social accounts. A row counts as linked when its username is non-null, and
     * the buttons report the row's social through the two callbacks.
     */
    private class AccountsAdapter(
        private val onLinkClicked: (SocialName) -> Unit,
        private val onUnLinkClicked: (SocialName) -> Unit
    ) : RecyclerView.Adapter<AccountsAdapter.ViewHolder>() {
        private var items: List<Item> = emptyList()

        override fun getItemCount(): Int = items.size

        fun setItems(items: List<Item>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * Matches rows by the upper-cased text of their SocialName and updates the username in
         * place. A social with no row is ignored.
         */
        fun setItem(item: Item) {
            items.forEach {
                if (it.social.toString().uppercase(Locale.getDefault()) ==
                    item.social.toString().uppercase(Locale.getDefault())
                ) {
                    it.username = item.username
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflateView(R.layout.item_link_account)).apply {
                link.setOnClickListener(::onLinkClickedView)
                unlink.setOnClickListener(::onUnlinkClicked)
            }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        private fun onLinkClickedView(view: View) {
            val item = view.getTag(R.id.bound_item) as Item
            onLinkClicked.invoke(item.social)
        }

        private fun onUnlinkClicked(view: View) {
            val item = view.getTag(R.id.bound_item) as Item
            onUnLinkClicked.invoke(item.social)
        }

        /**
         * username stays null until an account is linked; bind shows it instead of the service
         * name.
         */
        data class Item(val social: SocialName, var username: String? = null)

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon: ImageView = itemView.findViewById(R.id.icon)
            val title: TextView = itemView.findViewById(R.id.title)
            val link: View = itemView.findViewById(R.id.link)
            val unlink: View = itemView.findViewById(R.id.unlink)

            /**
             * A linked row gets a white icon and the username as its title, and shows only the
             * unlink button. An unlinked row gets carbon_light and the service name, and shows
             * only the link button. Unknown socials are reported and drawn as Twitter.
             */
            fun bind(item: Item) {
                val socialTitle = when (item.social) {
                    SocialName.Twitter -> { R.drawable.ic_twitter to R.string.twitter }
                    SocialName.Twitch -> { R.drawable.ic_twitch to R.string.twitch }
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(
                            IllegalArgumentException("Unknown social: `${item.social}`")
                        )
                        R.drawable.ic_twitter to R.string.twitter
                    }
                }
                val iconColor = when {
                    item.username != null -> Color.WHITE
                    else -> itemView.context.getColor(R.color.carbon_light)
                }
                icon.setImageDrawable(
                    itemView.context.getDrawable(socialTitle.first)
                        ?.apply { setTint(iconColor) }
                )
                title.text = item.username ?: itemView.context.getString(socialTitle.second)
                title.setTextColor(iconColor)
                link.isGone = item.username != null
                // Both buttons carry the item so the click handlers can read its social.
                link.setTag(R.id.bound_item, item)
                unlink.isVisible = item.username != null
                unlink.setTag(R.id.bound_item, item)
            }
        }
    }

    companion object {
        /**
         * Request codes for the two image pickers. They have to differ from each other and from
         * the 100 used for account linking.
         */
        const val REQUEST_IMAGE_USER = 2
        const val REQUEST_IMAGE_COVER = 3

        const val ARG_SCROLL_TO_SOCIAL_ACCOUNTS = "scroll_to_social_accounts"
        /**
         * Allowed nickname characters: ASCII letters, digits, dot and underscore.
         */
        const val NICKNAME_SIGNS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._"

        /**
         * Packs the scroll flag under ARG_SCROLL_TO_SOCIAL_ACCOUNTS for this screen's navigation
         * arguments.
         */
        fun newArguments(scrollToSocialAccounts: Boolean = false): Bundle =
            bundleOf(ARG_SCROLL_TO_SOCIAL_ACCOUNTS to scrollToSocialAccounts)
    }
}
