/*
 * Exposes the search model's observed user list as LiveData and passes each typed query to that
 * model's nickname search.
 */
package gg.fendetro.app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.SearchModel
import gg.fendetro.app.data.entity.User
import javax.inject.Inject

class SearchViewModel @Inject constructor(
    private val searchModel: SearchModel
) : ViewModel() {

    val result: LiveData<List<User>> = searchModel.observer()

    fun queryTyped(query: String) {
        searchModel.searchByNickname(query)
    }

}
