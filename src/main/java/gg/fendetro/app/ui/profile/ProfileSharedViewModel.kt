/*
 * Holds the profile screen's state for one user. In init, that user is chosen from the saved
 * "uuid", then "user_nickname", then the signed-in uuid. Each emission of the user LiveData
 * reloads that user's followed games and post count, which come through replaceable request
 * fields. All three observers are attached with observeForever and detached in onCleared. Follow,
 * unfollow, report and the reloads act on the last loaded user's uuid and return early before one
 * arrives. UI state is posted to private MutableLiveData and exposed through distinctUntilChanged
 * views.
 */
package gg.fendetro.app.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Cover
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.data.entity.Video
import gg.fendetro.app.other.LoadingStatus
import javax.inject.Inject

class ProfileSharedViewModel @Inject constructor(
    private val userRepository: UserRepository,
    authProvider: AuthProvider,
    private val gamesRepository: GamesRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val currentUserUuid = authProvider.uuid
    private val providedUserId: String? = savedStateHandle["uuid"]
    private val providedUserNickname: String? = savedStateHandle["user_nickname"]
    val isAuthorized: Boolean = authProvider.isAuthorized

    /**
     * Current repository requests, kept so their observers can be removed before a newer request
     * replaces them and when the ViewModel is cleared.
     */
    private var numberOfPostsRequest: LiveData<Long>? = null
    private var userGamesRequest: LiveData<List<Game>>? = null

    private val _userGames = MutableLiveData<List<Game>>()
    private val _userGamesStatus = MutableLiveData<LoadingStatus>()
    private val _numberOfUserPosts = MutableLiveData<Long>()
    private val _bottomSheetExpanded = MutableLiveData(false)
    private val _selectedTabIndex = MutableLiveData(0)
    private val _fullyVisibleTabIndex = MutableLiveData<Int>()

    val userData: LiveData<User>
    val userDataStatus: LiveData<LoadingStatus>
    /**
     * distinctUntilChanged compares with equals, so reposting an equal list or value does not
     * notify observers again.
     */
    val userGames = _userGames.distinctUntilChanged()
    val userGamesStatus = _userGamesStatus.distinctUntilChanged()
    val numberOfUserPosts = _numberOfUserPosts.distinctUntilChanged()
    val bottomSheetExpanded = _bottomSheetExpanded.distinctUntilChanged()
    val selectedTabIndex = _selectedTabIndex.distinctUntilChanged()
    val fullyVisibleTabIndex = _fullyVisibleTabIndex.distinctUntilChanged()

    /**
     * Runs on every user emission, so games and post count are refetched each time the user data
     * changes.
     */
    private val userDataRequestObserver = Observer<User> { _ ->
        reloadUserGames()
        reloadNumberOfUserPosts()
    }

    private val userGamesRequestObserver = Observer<List<Game>> { games ->
        if (games != null) {
            // Sorting by shortName gives a stable order: names "b", "a" are shown as "a", "b".
            _userGames.postValue(games.sortedBy { it.shortName })
            _userGamesStatus.postValue(LoadingStatus.Loaded)
        } else {
            // A null list marks the load as failed but leaves the previously posted games in
            // place.
            _userGamesStatus.postValue(LoadingStatus.Failed)
        }
    }

    private val numberOfPostsObserver = Observer<Long> { numberOfPosts ->
        if (numberOfPosts != null) {
            _numberOfUserPosts.postValue(numberOfPosts)
        }
    }

    init {
        // A provided uuid wins over a nickname, which wins over the signed-in user. With none of
        // them, two empty LiveData are used that are never set here, so the user observer does not
        // fire and nothing loads.
        with(
            when {
                providedUserId != null ->
                    userRepository.getUserData(providedUserId)
                providedUserNickname != null ->
                    userRepository.getUserByNickname(providedUserNickname)
                currentUserUuid != null ->
                    userRepository.getUserData(currentUserUuid)
                else ->
                    MutableLiveData<User>() to MutableLiveData<LoadingStatus>()
            }
        ) {
            userData = first
            userDataStatus = second
        }

        // observeForever has no lifecycle owner, which is why onCleared must remove this observer.
        userData.observeForever(userDataRequestObserver)
    }

    /**
     * These maps sit after init because userData is only assigned there; initializers run in
     * declaration order.
     */
    val coverColor = userData.map { it.cover.color }.distinctUntilChanged()
    val coverClip = userData.map { it.cover.video }.distinctUntilChanged()
    val coverImage = userData.map { it.cover.image }.distinctUntilChanged()

    override fun onCleared() {
        userData.removeObserver(userDataRequestObserver)
        userGamesRequest?.removeObserver(userGamesRequestObserver)
        numberOfPostsRequest?.removeObserver(numberOfPostsObserver)
        super.onCleared()
    }

    fun followUser() {
        val userUuid = userData.value?.uuid ?: return
        val request = userRepository.followUser(userUuid)
        // The observer removes itself on its first value, so each request is handled once. Only a
        // true result reloads the user data.
        val observer = object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                request.removeObserver(this)
                if (success) {
                    reloadUserData()
                }
            }
        }
        request.observeForever(observer)
    }

    fun unfollowUser() {
        val userUuid = userData.value?.uuid ?: return
        val request = userRepository.unfollowUser(userUuid)
        val observer = object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                request.removeObserver(this)
                if (success) {
                    reloadUserData()
                }
            }
        }
        request.observeForever(observer)
    }

    fun reloadUserData() {
        // Uses the same priority as init; with no id, nickname or signed-in uuid nothing is
        // reloaded.
        when {
            providedUserId != null ->
                userRepository.reloadUserData(providedUserId)
            providedUserNickname != null ->
                userRepository.reloadUserByNickname(providedUserNickname)
            currentUserUuid != null ->
                userRepository.reloadUserData(currentUserUuid)
        }
    }

    fun reloadUserGames() {
        val userUuid = userData.value?.uuid ?: return
        // The old request is detached first so that its late result cannot overwrite the newer
        // list or status.
        userGamesRequest?.removeObserver(userGamesRequestObserver)
        // postValue sets the value asynchronously on the main thread, so it may arrive after the
        // caller returns.
        _userGamesStatus.postValue(LoadingStatus.Loading)
        userGamesRequest = gamesRepository.getGamesFollowedByUser(userUuid)
        userGamesRequest?.observeForever(userGamesRequestObserver)
    }

    fun expandBottomSheet() {
        _bottomSheetExpanded.postValue(true)
    }

    fun collapseBottomSheet() {
        _bottomSheetExpanded.postValue(false)
    }

    fun onBottomSheetPagerTabFullyVisible(tabIndex: Int) {
        _fullyVisibleTabIndex.postValue(tabIndex)
    }

    private fun reloadNumberOfUserPosts() {
        val userUuid = userData.value?.uuid ?: return
        numberOfPostsRequest?.removeObserver(numberOfPostsObserver)
        numberOfPostsRequest = userRepository.getNumberOfUserPosts(userUuid)
        numberOfPostsRequest?.observeForever(numberOfPostsObserver)
    }

    fun reportUser(reason: String, text: String) {
        val userUuid = userData.value?.uuid ?: return
        // Reporting is skipped when the shown profile belongs to the signed-in user.
        if (userUuid == currentUserUuid) return
        userRepository.reportUser(userUuid, reason, text)
    }

    fun selectTabAt(index: Int) {
        _selectedTabIndex.postValue(index)
    }

}
