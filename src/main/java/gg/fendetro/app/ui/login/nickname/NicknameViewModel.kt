package gg.fendetro.app.ui.login.nickname

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.utils.sendAnalyticsEvent
import java.util.Calendar
import javax.inject.Inject

class NicknameViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The birthday must be in saved state as epoch millis under BIRTHDAY. Without it, construction
     * throws.
     */
    private val birthday =  Calendar.getInstance().apply {
        timeInMillis = checkNotNull(savedStateHandle.get<Long>(NicknameFragment.BIRTHDAY))
    }

    fun nicknameTyped(nickname: String): LiveData<Boolean> {
        // The event carries the raw nickname as typed.
        sendAnalyticsEvent("AUTH_ENTER_USERNAME", mapOf("username" to nickname))
        // Emits true when the nickname was accepted and set.
        return userRepository.checkAndSetNickname(nickname, birthday)
    }

    val UUID get() = authProvider.uuid
}
