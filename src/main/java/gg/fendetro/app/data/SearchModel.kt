/*
 * Runs nickname searches and posts the results to one shared LiveData, which callers get from
 * observer(). Each new search first disposes the previous subscription, so a slower earlier
 * response cannot overwrite newer results. A failed search posts nothing and leaves the last list
 * in place.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import gg.fendetro.app.data.entity.User
import gg.fendetro.app.network.Api

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class SearchModel @Inject constructor(private val api: Api) {
    private var disposable: Disposable? = null
    private val resultData = MutableLiveData<List<User>>()

    fun observer(): LiveData<List<User>> {
        return resultData
    }

    fun searchByNickname(nickname: String) {
        cancelRequest()

        disposable = api.searchByNickname(nickname)
            .subscribeOn(Schedulers.io())
            .subscribe({
                resultData.postValue(it.users)
            }, {

            })
    }

    private fun cancelRequest() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
