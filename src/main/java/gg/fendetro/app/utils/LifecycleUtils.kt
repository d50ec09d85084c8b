/*
 * Links fragments, LiveData and RxJava. It offers a view-model delegate scoped to the parent
 * fragment, one-shot LiveData observers, and converters that subscribe to a Single at once and
 * post the outcome into new LiveData. The converters count a response as a success only when its
 * status equals "ok". Any other status, or an error, posts false or null.
 */
package gg.fendetro.app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import gg.fendetro.app.network.response.BaseResponse

import io.reactivex.rxjava3.core.Single

/**
 * Sibling child fragments that use this share one instance, because it lives in the ViewModelStore
 * of the parent. requireParentFragment throws if there is no parent.
 */
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModels() =
    createViewModelLazy(VM::class, { requireParentFragment().viewModelStore })

fun <T> LiveData<T>.observeSingle(onExecuted: (T) -> Unit) {
    observeForever(object : Observer<T> {
        // The observer removes itself before the callback runs, so it fires on the first value
        // only. Until then, observeForever keeps it registered.
        override fun onChanged(value: T) {
            this@observeSingle.removeObserver(this)
            onExecuted(value)
        }
    })
}

fun <T> LiveData<T>.observeSingle(lifecycleOwner: LifecycleOwner, onExecuted: (T) -> Unit) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            this@observeSingle.removeObserver(this)
            onExecuted(value)
        }
    })
}

fun Single<BaseResponse>.toStatusLiveData(): LiveData<Boolean> {
    val liveData = MutableLiveData<Boolean>()

    // postValue lets the Single emit on any thread.
    subscribe({ response ->
        liveData.postValue(response.status == "ok")
    }, {
        liveData.postValue(false)
    })

    return liveData
}

fun <T : BaseResponse, R> Single<T>.toLiveData(getResponseItem: (T) -> R): LiveData<R> {
    val liveData = MutableLiveData<R>()

    subscribe({ response ->
        if (response.status == "ok") {
            liveData.postValue(getResponseItem(response))
        } else {
            liveData.postValue(null)
        }
    }, {
        liveData.postValue(null)
    })

    return liveData
}

fun <T : BaseResponse, R> Single<T>.toNullableLiveData(mapper: (T) -> R): LiveData<R> {
    val liveData = MutableLiveData<R>()

    subscribe({ response ->
        liveData.postValue(
            if (response.status == "ok") {
                mapper(response)
            } else {
                null
            }
        )
    }, {
        liveData.postValue(null)
    })

    return liveData
}
