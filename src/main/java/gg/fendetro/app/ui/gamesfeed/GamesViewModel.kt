/*
 * Holds the selected game uuid, first read from the "game_uuid" saved-state entry, and passes on
 * the repository's remote games as LiveData.
 */
package gg.fendetro.app.ui.gamesfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.entity.Game
import javax.inject.Inject

class GamesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gamesRepository: GamesRepository
) : ViewModel() {

    var gameUuid: String = savedStateHandle.get<String>("game_uuid") ?: ""

    val gamesData: LiveData<List<Game>> =
        gamesRepository.remoteGames

}
