/*
 * Shows a user's profile: header counters, name, bio, avatar, follow or edit buttons, an animated
 * cover colour with an optional clip or image, and a bottom sheet holding a two-page pager of the
 * user's videos and games. State lives in ProfileSharedViewModel. onViewCreated wires view
 * listeners that call into it and observers that push its LiveData back into the views. The
 * sheet's expanded state makes a round trip: sheet callbacks, upward drags and back presses set it
 * in the view model, and its observer applies it to the BottomSheetBehavior. The binding exists
 * only between onViewCreated and onDestroyView, while the clip player lives from onCreate until
 * onDestroy.
 */
package gg.fendetro.app.ui.profile

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import gg.fendetro.app.R
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.databinding.FragmentProfileBinding
import gg.fendetro.app.other.LoadingStatus
import gg.fendetro.app.other.OnTabSelectedListenerAdapter
import gg.fendetro.app.other.ProfileCoverImageHelper
import gg.fendetro.app.other.ProfileClipPlayerHelper
import gg.fendetro.app.ui.decorations.HorizontalDividerDecoration
import gg.fendetro.app.ui.followers.FollowersFragment
import gg.fendetro.app.ui.following.FollowingFragment
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment
import gg.fendetro.app.utils.ContextUtils
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.clipHalfRoundedRect
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.consumeSystemWindowInsets
import gg.fendetro.app.utils.getDrawableCompat
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.utils.setNickname

import im.ene.toro.exoplayer.Config

import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

	/**
	 * Read in onCreate to build the clip player, so Hilt must have injected it before onCreate
	 * runs, which Hilt does during onAttach.
	 */
	@Inject
	lateinit var exoPlayerConfig: Config

	/**
	 * Scoped to this fragment instance, so the view model keeps its state across view recreation
	 * while the fragment sits on the back stack.
	 */
	private val viewModelShared: ProfileSharedViewModel by viewModels()

	private lateinit var socialLinksAdapter: SocialLinksAdapter
	private lateinit var tabLayoutAdapter: TabLayoutAdapter
	private lateinit var gestureDetector: GestureDetector
	private lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>
	/**
	 * Colour the last cover animation was aimed at, used as the start of the next one. The initial
	 * 0 is transparent ARGB, so the first change fades in from transparent.
	 */
	private var latestCoverColor = 0
	private var _views: FragmentProfileBinding? = null
	/**
	 * Throws outside the binding lifetime. Callbacks that may run after onDestroyView, such as
	 * animators, use _views with safe calls instead.
	 */
	private val views get() = _views!!
	private lateinit var onBackPressed: OnBackPressedCallback
	private lateinit var clipPlayerHelper: ProfileClipPlayerHelper
	/**
	 * Stays false until the first selectedTabIndex emission has been applied. Until then, tab
	 * selections coming from the TabLayout, such as the mediator's initial one, are not forwarded
	 * to the view model. The first page change is also applied without smooth scrolling.
	 */
	private var savedTabRestored = false

	@SuppressLint("ClickableViewAccessibility")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		socialLinksAdapter = SocialLinksAdapter()
		clipPlayerHelper = ProfileClipPlayerHelper(
			context = requireContext(),
			exoPlayerConfig = exoPlayerConfig
		)
		// distanceY is the previous position minus the current one, so a positive value means the
		// finger moved up. Only that motion, and only while the sheet is collapsed, requests
		// expansion. A null state counts as neither collapsed nor expanded.
		gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
			override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
				if (viewModelShared.bottomSheetExpanded.value == false) {
					if (distanceY > 0) {
						viewModelShared.expandBottomSheet()
					}
				}
				return true
			}

			// Returning true from onDown is what lets the detector receive the scroll events that
			// follow.
			override fun onDown(e: MotionEvent): Boolean {
				return true
			}
		})
		// The first back press collapses an expanded sheet. Only a press made while it is
		// collapsed leaves the screen.
		onBackPressed = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (viewModelShared.bottomSheetExpanded.value == true) {
					viewModelShared.collapseBottomSheet()
				} else {
					popCurrentFragment()
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_views = FragmentProfileBinding.bind(view)

		// Tied to viewLifecycleOwner, so the same callback object is removed with each view and
		// added again for the next one.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed)

		// BOTTOM NAV BAR
		views.navBar.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
			if (bottom != oldBottom) {
				// Keeps the sheet container starting just below the nav bar's bottom edge whenever
				// that edge moves.
				val containerLayoutParams = views.bottomSheetContainer.layoutParams as ViewGroup.MarginLayoutParams
				containerLayoutParams.topMargin = bottom
				views.bottomSheetContainer.layoutParams = containerLayoutParams
			}
		}

		// BACK BUTTON
		val currentDest = findNavController().currentDestination
		val prevDest = findNavController().previousBackStackEntry?.destination
		// The back button shows when this destination or the previous one is the uuid-based
		// profile. Settings are hidden only on the uuid-based profile itself.
		val isUserProfile = currentDest?.id == R.id.navigation_profile_uuid || prevDest?.id == R.id.navigation_profile_uuid
		views.backButton.isVisible = isUserProfile
		views.openSettings.isVisible = currentDest?.id != R.id.navigation_profile_uuid
		views.backButton.clipHalfRoundedRect()
		views.backButton.setOnClickListener {
			popCurrentFragment()
		}

		// SETTINGS BUTTON
		views.openSettings.clipHalfRoundedRect()
		views.openSettings.setOnClickListener(
			Navigation.createNavigateOnClickListener(R.id.navigation_about)
		)

		// PROFILE DROPDOWN MENU BUTTON
		views.showProfileDropdown.clipHalfRoundedRect()
		views.showProfileDropdown.setOnClickListener {
			onProfileDropdownClicked(it)
		}

		// EDIT PROFILE BUTTON
		views.editProfile.setOnClickListener(
			Navigation.createNavigateOnClickListener(R.id.action_edit_profile, ProfileSettingsFragment.newArguments())
		)

		// FOLLOW BUTTON
		views.follow.setOnClickListener {
			// Guests are sent to login and no follow state changes.
			if (!viewModelShared.isAuthorized) {
				findNavController().navigate(R.id.action_global_login)
				return@setOnClickListener
			}
			// The button is flipped immediately, before the view model's request has any result.
			if (views.follow.isFollowing) {
				viewModelShared.unfollowUser()
				views.follow.setFollowing(false, true)
			} else {
				viewModelShared.followUser()
				views.follow.setFollowing(true, true)
			}
		}

		// SHARE PROFILE BUTTON
		views.shareProfile.clipHalfRoundedRect()
		views.shareProfile.setOnClickListener {
			viewModelShared.userData.value?.let {
				// Does nothing until user data has loaded. The link is built from the nickname.
				val link = getString(R.string.fendetro_nickname_link, it.nickname)
				ContextUtils.shareText(requireContext(), link)
			}
		}

		// SOCIAL LINKS
		views.socialLinksList.addItemDecoration(
			HorizontalDividerDecoration(
				resources.getDimensionPixelSize(R.dimen.default_margin),
				true,
				true,
				true
			)
		)
		views.socialLinksList.adapter = socialLinksAdapter

		views.emptySocialLinks.clipHalfRoundedRect()
		views.emptySocialLinks.setOnClickListener(
			Navigation.createNavigateOnClickListener(
				R.id.action_edit_profile,
				ProfileSettingsFragment.newArguments(scrollToSocialAccounts = true)
			)
		)

		// DETECTOR OF EXPANDING BOTTOM SHEET
		view.setOnTouchListener { _, motionEvent ->
			gestureDetector.onTouchEvent(motionEvent)
		}

		// UPDATE BOTTOM SHEET'S PEEK HEIGHT
		views.topPartContainer.addOnLayoutChangeListener { _, _, _, _, new, _, _, _, old ->
			if (new != old) {
				// The peek height is whatever the header leaves uncovered. For example, a root of
				// 2000 px with the header bottom at 1400 gives a peek of 600. With a parent
				// measured at 2000, the half-expanded ratio becomes 599/2000 = 0.2995, just below
				// the peek. The zero check keeps the ratio from going negative. This only runs on
				// layout, after bottomSheet is assigned below.
				bottomSheet.peekHeight = views.root.height - new
				if (bottomSheet.peekHeight != 0) {
					bottomSheet.halfExpandedRatio =
						(bottomSheet.peekHeight - 1).toFloat() / (views.bottomSheet.root.parent as View).measuredHeight
				}
			}
		}

		// A new adapter is made for each view, bound to this fragment's child fragment manager.
		tabLayoutAdapter = TabLayoutAdapter(this).also {
			views.bottomSheet.pager.adapter = it
		}

		views.bottomSheet.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				// A zero pixel offset means the page at position is settled and fully shown.
				if (positionOffsetPixels == 0) {
					viewModelShared.onBottomSheetPagerTabFullyVisible(position)
				}
			}
		})

		views.bottomSheet.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter() {
			override fun onTabSelected(tab: TabLayout.Tab) {
				if (savedTabRestored) {
					viewModelShared.selectTabAt(tab.position)
				}
			}
		})

		// The mediator gives each tab its custom view before updateTab runs, which relies on
		// customView being non-null.
		TabLayoutMediator(views.bottomSheet.tabLayout, views.bottomSheet.pager) { tab, position ->
			tab.setCustomView(R.layout.item_profile_tab)
			updateTab(tab, position)
		}.attach()

		// Sheet states reached by dragging are copied into the view model. The observer below then
		// re-applies them, which keeps the view model as the single source of the state.
		bottomSheet = BottomSheetBehavior.from(views.bottomSheet.root).apply {
			addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
				override fun onStateChanged(bottomSheet: View, newState: Int) {
					when (newState) {
						BottomSheetBehavior.STATE_EXPANDED -> {
							viewModelShared.expandBottomSheet()
						}
						BottomSheetBehavior.STATE_COLLAPSED -> {
							viewModelShared.collapseBottomSheet()
						}
					}
				}

				override fun onSlide(bottomSheet: View, slideOffset: Float) {
					// Maps the sheet's top to 0 when collapsed and 1 when expanded. For example,
					// parent 2000, expandedOffset 0 and peek 600 give innerRange 1400. A top of
					// 1400 gives 0, a top of 0 gives 1, and a top of 700 gives 0.5.
					val outerRange = (bottomSheet.parent as View).height - this@apply.expandedOffset
					val innerRange = outerRange - this@apply.peekHeight
					val expandedOffset = bottomSheet.top - this@apply.expandedOffset
					val offset = innerRange - expandedOffset
					val value = offset.toFloat() / innerRange
					updateSlidingProgress(value)
				}
			})
		}

		views.cover.videoCover.player = clipPlayerHelper.exoPlayer

		// VIEW MODEL'S DATA
		var hasShown = false
		viewModelShared.bottomSheetExpanded.observe(viewLifecycleOwner) {
			if (it) {
				bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
				// The overlay catches clicks and the sheet's inner container accepts touches only
				// while the sheet is expanded.
				views.overlay.isClickable = true
				if (!hasShown) {
					hasShown = true
					updateSlidingProgress(1f)
				}
				views.bottomSheet.ignorableContainer.ignoreAllTouches = false
			} else {
				bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
				views.overlay.isClickable = false
				if (!hasShown) {
					hasShown = true
					updateSlidingProgress(0f)
				}
				views.bottomSheet.ignorableContainer.ignoreAllTouches = true
			}
		}

		viewModelShared.selectedTabIndex.observe(viewLifecycleOwner) { index ->
			views.bottomSheet.pager.setCurrentItem(index, savedTabRestored)
			savedTabRestored = true
			updateTabs()
		}

		viewModelShared.userData.observe(viewLifecycleOwner) { userData ->
			onUserDataChanged(userData)
		}

		viewModelShared.userDataStatus.observe(viewLifecycleOwner) {
			if (it == LoadingStatus.Loading) {
				views.loader.show()
			} else {
				views.loader.hide()
			}
		}

		viewModelShared.numberOfUserPosts.observe(viewLifecycleOwner) { updateTabs() }
		// A null game list leaves the tab labels as they are.
		viewModelShared.userGames.observe(viewLifecycleOwner) { list ->
			if (list != null) {
				updateTabs()
			}
		}
		viewModelShared.coverColor.observe(viewLifecycleOwner) { onCoverColorChanged(it) }
		viewModelShared.coverClip.observe(viewLifecycleOwner) {
			clipPlayerHelper.setClip(it?.urlMp4, views.cover.videoCover)
		}
		viewModelShared.coverImage.observe(viewLifecycleOwner) { image ->
			ProfileCoverImageHelper.setImage(image, views.cover.coverImage)
		}

		// The nav bar's original padding is stored in a view tag the first time. Each insets pass
		// then adds the top inset to that original rather than to already padded values, so
		// padding does not grow. Only the top inset is consumed.
		WindowInsetsUtils.setupInsetsListener(this) { insets ->
			val view = views.navBar
			val originalPadding = view.getTag(R.id.initial_padding) as Rect? ?: Rect(
				view.paddingLeft,
				view.paddingTop,
				view.paddingRight,
				view.paddingBottom
			).also { view.setTag(R.id.initial_padding, it) }

			val padding = Rect(originalPadding)
			padding.top += insets.systemWindowInsetTop
			view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
			insets.consumeSystemWindowInsets(top = true)
		}

		// Runs for every view creation, including a return from the back stack.
		viewModelShared.reloadUserData()
	}

	/**
	 * Detaches the adapter and player from the views before dropping the binding. The tab flag is
	 * reset so the next view restores its tab again.
	 */
	override fun onDestroyView() {
		views.socialLinksList.adapter = null
		views.cover.videoCover.player = null
		_views = null
		savedTabRestored = false
		super.onDestroyView()
	}

	/**
	 * The player is released only here, so it survives view recreation while the fragment is on
	 * the back stack.
	 */
	override fun onDestroy() {
		clipPlayerHelper.release()
		super.onDestroy()
	}

	@Suppress("DEPRECATION")
	private fun popCurrentFragment() {
		// If the nav controller has nothing to pop, this callback is briefly disabled. The
		// activity's back handling then goes to the next handler or the default behaviour instead
		// of looping back here.
		if (findNavController().popBackStack()) {
			return
		}
		onBackPressed.isEnabled = false
		requireActivity().onBackPressed()
		onBackPressed.isEnabled = true
	}

	private fun updateTabs() {
		val numberOfTabs = views.bottomSheet.tabLayout.tabCount
		for (i in 0 until numberOfTabs) {
			val tab = views.bottomSheet.tabLayout.getTabAt(i)!!
			updateTab(tab, i)
		}
	}

	private fun updateTab(tab: TabLayout.Tab, position: Int) {
		// With no selection yet, tab 0 counts as current.
		val isCurrent = position == (viewModelShared.selectedTabIndex.value ?: 0)
		val icon: Int
		val label: String
		val numberOfEntities: Long
		// Position 0 is videos, counted by the post total. Any other position is games, counted by
		// the size of the game list. A missing value counts as 0.
		if (position == 0) {
			icon = R.drawable.ic_video
			label = getString(R.string.profile_tab_videos)
			numberOfEntities = viewModelShared.numberOfUserPosts.value ?: 0
		} else {
			icon = R.drawable.ic_games
			label = getString(R.string.profile_tab_games)
			numberOfEntities = viewModelShared.userGames.value?.size?.toLong() ?: 0
		}
		val tabLayout = tab.customView!!
		val iconView = tabLayout.findViewById<ImageView>(R.id.icon)
		val textView = tabLayout.findViewById<TextView>(R.id.text)
		val indicator = tabLayout.findViewById<View>(R.id.indicator)
		val backgroundColor = requireContext().getColor(R.color.base_black)
		val primaryColor = requireContext().getColor(R.color.carbon_light)
		val secondaryColor = requireContext().getColor(R.color.sunshine)
		val textColor = if (isCurrent) Color.WHITE else primaryColor
		val counterColor = if (isCurrent) secondaryColor else primaryColor
		// An unselected indicator is base_black at alpha 128, about half opacity.
		val indicatorColor = if (isCurrent) secondaryColor else ColorUtils.setAlphaComponent(backgroundColor, 128)
		// The label gets one colour span. A space and the count follow only when the count is
		// above zero; a count of 12 shows the label, then " 12" in the counter colour.
		val text = SpannableStringBuilder().apply {
			val labelSpan = ForegroundColorSpan(textColor)
			val labelSpanStart = length
			append(label)
			setSpan(labelSpan, labelSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			if (numberOfEntities > 0) {
				append(' ')
				val counterSpan = ForegroundColorSpan(counterColor)
				val counterSpanStart = length
				append(numberOfEntities.toString())
				setSpan(counterSpan, counterSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			}
		}
		// The icon is loaded once per tab view and mutated, so tinting it does not change other
		// users of the same drawable. Later calls reuse and retint it.
		val drawable =
			iconView.drawable ?: requireContext().getDrawableCompat(icon)!!.mutate().also { iconView.setImageDrawable(it) }
		drawable.setTint(textColor)
		textView.text = text
		indicator.background.setTint(indicatorColor)
	}

	private fun onUserDataChanged(user: User) {
		// Decides between own-profile and other-profile behaviour for everything below.
		val isCurrentUser = user.uuid == viewModelShared.currentUserUuid

		views.followingCounter.setText(Utils.formatThousands(requireContext(), user.followedCount))
		views.followersCounter.setText(Utils.formatThousands(requireContext(), user.followersCount))
		views.name.setText(user.name)
		views.name.isVisible = user.name.isNotEmpty()
		// Falls back to the formatted nickname when the name is empty.
		views.changeableName.text = user.name.ifEmpty { Utils.formatNickname(user.nickname) }
		views.nickname.setNickname(user.nickname)
		views.shareProfile.isVisible = true
		// An empty bio shows different text for one's own profile. For other users it uses their
		// name, or "@nickname" when the name is empty.
		views.bio.text = when {
			user.bio.isNotEmpty() -> user.bio
			isCurrentUser -> getString(R.string.profile_my_bio_empty)
			else -> getString(R.string.profile_bio_empty, user.name.ifEmpty { "@${user.nickname}" })
		}

		// On one's own profile, avatar, nickname and bio open the editor. Otherwise clickable is
		// set false explicitly, because setOnClickListener(null) still leaves the view clickable.
		if (isCurrentUser) {
			val edit =
				Navigation.createNavigateOnClickListener(R.id.action_edit_profile, ProfileSettingsFragment.newArguments())
			views.avatar.setOnClickListener(edit)
			views.nickname.setOnClickListener(edit)
			views.bio.setOnClickListener(edit)
		} else {
			views.avatar.setOnClickListener(null)
			views.avatar.isClickable = false
			views.nickname.setOnClickListener(null)
			views.nickname.isClickable = false
			views.bio.setOnClickListener(null)
			views.bio.isClickable = false
		}

		// With an empty avatar URL, the view keeps whatever it already shows.
		if (user.avatar.url.isNotEmpty()) {
			Glide.with(this@ProfileFragment)
				.load(user.avatar.url)
				.error(R.drawable.ic_default_avatar)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(views.avatar)
		}

		// Other users get the follow button, set from user.isFollowed; the owner gets the edit
		// button.
		if (isCurrentUser) {
			views.follow.isGone = true
			views.editProfile.isVisible = true
		} else {
			if (user.isFollowed) {
				views.follow.isVisible = true
				views.follow.setFollowing(true, true)
				views.editProfile.isGone = true
			} else {
				views.follow.isVisible = true
				views.follow.setFollowing(false, true)
				views.editProfile.isGone = true
			}
		}

		views.socialLinksContainer.isGone = true

		// Follower and following lists open only for authorized users.
		if (viewModelShared.isAuthorized) {
			views.followingContainer.setOnClickListener(
				Navigation.createNavigateOnClickListener(R.id.navigation_following, FollowingFragment.newArguments(user.uuid))
			)
			views.followersContainer.setOnClickListener(
				Navigation.createNavigateOnClickListener(R.id.navigation_followers, FollowersFragment.newArguments(FollowersFragment.Type.FOLLOWERS, user.uuid))
			)
		} else {
			views.followingContainer.setOnClickListener(null)
			views.followingContainer.isClickable = false
			views.followersContainer.setOnClickListener(null)
			views.followersContainer.isClickable = false
		}

		views.showProfileDropdown.isVisible = !isCurrentUser

		// Passes the uuid to the pager adapter, which rebuilds its pages when it changes.
		tabLayoutAdapter.setUserUuid(user.uuid)
	}

	/**
	 * Only the report item is handled; other menu items return false.
	 */
	private fun onProfileDropdownClicked(view: View) {
		PopupMenu(view.context, view).apply {
			menuInflater.inflate(R.menu.profile_menu, menu)
			setOnMenuItemClickListener {
				when (it.itemId) {
					R.id.report_user -> {
						showReportUserDialog()
						true
					}
					else -> false
				}
			}
			show()
		}
	}

	private fun onCoverColorChanged(newColor: CoverColor) {
		val newColorRes = requireContext().getColor(Utils.coverColorToColorRes(newColor))
		// Animates from the previous target to the new colour. The update listener uses _views
		// because the animation can outlive the view. The target is stored at once, so a change
		// that arrives mid-animation starts from the old target, not from the colour currently
		// shown.
		ValueAnimator.ofArgb(latestCoverColor, newColorRes).apply {
			addUpdateListener { _views?.cover?.coverColor?.setBackgroundColor(it.animatedValue as Int) }
		}.also { it.start() }
		latestCoverColor = newColorRes
	}

	/**
	 * One value drives both views: 0 when collapsed, 1 when expanded.
	 */
	private fun updateSlidingProgress(value: Float) {
		_views?.overlay?.alpha = value
		_views?.changeableName?.alpha = value
	}

	private fun showReportUserDialog() {
		// Two parallel arrays indexed by the same position, so they need matching order and
		// length.
		val items = resources.getStringArray(R.array.report_user_text)
		val ids = resources.getStringArray(R.array.report_user_reason)

		AlertDialog.Builder(requireContext())
			.setItems(items) { _, which ->
				val reasonId = ids[which]
				val reasonName = items[which]
				viewModelShared.reportUser(reasonId, reasonName)
				// The toast shows right after the request is made, not on its outcome.
				Toast.makeText(context, R.string.reported, Toast.LENGTH_SHORT).show()
			}
			.show()
	}

	/**
	 * Holds social link items. One shared click listener reads the bound item back from the
	 * clicked view's tag.
	 */
	private class SocialLinksAdapter : RecyclerView.Adapter<SocialLinksAdapter.ViewHolder>() {

		data class Item(val iconId: Int, val link: String)

		private var items: List<Item> = listOf()

		class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
			private val icon: ImageView = itemView as ImageView

			fun bind(item: Item) {
				// Stores the item on the view so the listener set once in onCreateViewHolder
				// always finds the current binding.
				itemView.setTag(R.id.bound_item, item)
				icon.setImageResource(item.iconId)
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			return ViewHolder(parent.inflateView(R.layout.item_linked_account)).also {
				it.itemView.clipToBackground()
				it.itemView.setOnClickListener(::onItemClicked)
			}
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			holder.bind(items[position])
		}

		override fun getItemCount(): Int {
			return items.size
		}

		fun setItems(items: List<Item>) {
			this.items = items
			// Replaces the whole list and redraws every row.
			notifyDataSetChanged()
		}

		private fun onItemClicked(view: View) {
			val item = view.getTag(R.id.bound_item) as Item
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.link))
			// Starts an activity only when one resolves the link's view intent; otherwise the
			// click does nothing.
			if (view.context.packageManager.resolveActivity(intent, 0) != null) {
				view.context.startActivity(intent)
			}
		}
	}

	/**
	 * Two fixed pages. Item IDs are shifted by idOffset times 2 per user change: offset 0 gives 0
	 * and 1, offset 1 gives 2 and 3. The new IDs make FragmentStateAdapter drop the old user's
	 * page fragments and create fresh ones.
	 */
	private class TabLayoutAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
		override fun getItemCount() = 2
		private var idOffset = 0L
		private var userUuid: String? = null

		override fun getItemId(position: Int): Long {
			return idOffset * itemCount + position
		}

		override fun containsItem(itemId: Long): Boolean {
			val offset = idOffset * itemCount
			// IDs below the current offset are reported absent; for offset 2, the IDs 0 and 1 are
			// gone, so their fragments are removed.
			return (offset..(offset + itemCount)).contains(itemId)
		}

		override fun createFragment(position: Int): Fragment {
			// Before a uuid is set, an empty placeholder fragment is returned. It is replaced once
			// setUserUuid changes the IDs.
			val userUuid = this.userUuid ?: return Fragment()
			return when (position) {
				0 -> ProfileVideosFragment.newInstance(userUuid = userUuid)
				1 -> ProfileGamesFragment.newInstance(userUuid = userUuid)
				else -> throw IllegalArgumentException("Unknown position: $position")
			}
		}

		fun setUserUuid(userUuid: String?) {
			// Setting the same uuid again keeps the current pages.
			if (this.userUuid != userUuid) {
				this.userUuid = userUuid
				idOffset++
				notifyDataSetChanged()
			}
		}
	}

	companion object {
		const val ARG_UUID = "uuid"
		const val ARG_USER_NICKNAME = "user_nickname"

		const val LIMIT_POST = 15
		const val PERCENT_LOAD_NEW_POST = 50

		/**
		 * Only non-null values are stored, so an absent key means no value was given.
		 */
		fun newArguments(
			userUuid: String? = null,
			userNickname: String? = null
		) = Bundle().apply {
			userUuid?.let { putString(ARG_UUID, it) }
			userNickname?.let { putString(ARG_USER_NICKNAME, it) }
		}
	}
}
