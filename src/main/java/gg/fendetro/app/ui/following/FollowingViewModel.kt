/*
 * Holds the following screen's state outside its view: which user is shown, whether that is the
 * signed-in user, the selected tab and the user's total following count. The fragment's arguments
 * arrive through SavedStateHandle under FollowingFragment's keys.
 */
package gg.fendetro.app.ui.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository

import javax.inject.Inject

class FollowingViewModel @Inject constructor(
    authProvider: AuthProvider,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing flag means the users tab.
     */
    private val argumentShowGamesTab =
        savedStateHandle.get<Boolean>(FollowingFragment.ARG_SHOW_GAMES_TAB)
            ?: false

    private val _selectedTabIndex = MutableLiveData(if (argumentShowGamesTab) 1 else 0)

    val uuid: String = savedStateHandle.get<String>(FollowingFragment.ARG_USER_UUID) ?: ""
    val isMe = uuid == authProvider.uuid
    /**
     * distinctUntilChanged stops a repeat of the current index from re-running the fragment's
     * scroll and repaint.
     */
    val selectedTabIndex: LiveData<Int> = _selectedTabIndex.distinctUntilChanged()
    val totalFollowing: LiveData<Long> = userRepository.getUserData(uuid).first.map { it.followedCount }

    /**
     * postValue applies the change later on the main thread, so selectedTabIndex has not changed
     * yet when this call returns.
     */
    fun selectTabAt(tabIndex: Int) {
        _selectedTabIndex.postValue(tabIndex)
    }

}
