/*
 * Keeps one pair of LiveData per key, holding the value and its loading status, and hands the same
 * pair to every caller while that pair is still reachable. A strongly held LRU cache keeps the 20
 * most recently used pairs alive. A map of weak references lets an evicted pair come back as long
 * as something else still holds its value LiveData. get returns the existing pair or starts a load
 * through the subclass's loadSingleData, while reload always starts one and first disposes any
 * earlier request for the key. All public methods synchronize on the instance.
 */
package gg.fendetro.app.other

import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gg.fendetro.app.network.Api
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Provides set of utility methods to operate with [LiveData]'s
 */
abstract class LiveDataLruStorage<Key, Value>(
    private val api: Api
) {

    private companion object {
        /**
         * Counts entries, not bytes, because LruCache's default sizeOf is 1 per entry.
         */
        const val LRU_CACHE_MAXIMUM_SIZE = 20
        /**
         * Cleanup scans run only when a map's size is an exact multiple of this, e.g. at 100 or
         * 200 entries, so full scans stay rare.
         */
        const val ITEMS_REMOVAL_CHECKS_STEP = 100
    }

    /**
     * An entry here holds both LiveData strongly; eviction only drops this hold and leaves the
     * weakData entry in place.
     */
    private val cachedData = LruCache<
            Key,
            Pair<MutableLiveData<Value>, MutableLiveData<LoadingStatus>>
            >(LRU_CACHE_MAXIMUM_SIZE)

    /**
     * The value LiveData is held weakly so it can be collected once neither the LRU nor an
     * observer holds it. The status LiveData stays strongly held until the key is purged.
     */
    private val weakData = mutableMapOf<
            Key,
            Pair<WeakReference<MutableLiveData<Value>>, MutableLiveData<LoadingStatus>>
            >()

    /**
     * Tracks the latest request per key so a new load can dispose the previous one.
     */
    private val disposableRequests = mutableMapOf<Key, Disposable>()

    public fun get(key: Key, requestUpdate: Boolean): Pair<LiveData<Value>, LiveData<LoadingStatus>> =
        synchronized(this) {
            getCachedData(key).run {
                // With requestUpdate false, a found pair is returned without a new load; null
                // means neither cache has a live entry.
                if (this == null || requestUpdate) reloadData(key, this)
                else this
            }
        }

    public fun reload(key: Key) {
        synchronized(this) {
            reloadData(key, getCachedData(key))
        }
    }

    /**
     * Only the LRU cache is consulted, so an entry that survives only in weakData is not restored
     * here.
     */
    public fun ensureAliveIfPresented(key: Key) {
        synchronized(this) {
            // Accessing the item marks it as recently used in the LRU cache
            cachedData.get(key)
        }
    }

    private fun getCachedData(key: Key): Pair<MutableLiveData<Value>, MutableLiveData<LoadingStatus>>? {
        // First trying LRU cache that temporarily consumes LiveData
        cachedData.get(key)?.let {
            return@getCachedData it
        }
        // If no item found, trying find it in weak references cache
        return weakData[key]?.run returnBlock@{
            // A recovered pair is put back into the LRU so it is strongly held again. If the value
            // was collected, null is returned and the stale weakData entry stays until the next
            // cleanup scan.
            first.get()?.let { value ->
                val newCacheItem = value to second
                cachedData.put(key, newCacheItem)
                return@returnBlock newCacheItem
            }
            return@returnBlock null
        }
    }

    private fun reloadData(
        key: Key,
        cachedItem: Pair<MutableLiveData<Value>, MutableLiveData<LoadingStatus>>?
    ): Pair<MutableLiveData<Value>, MutableLiveData<LoadingStatus>> {

        disposableRequests[key]?.dispose()

        // A new pair is created only when no live one exists, and it is registered in both caches
        // so later lookups return the same instances.
        return (cachedItem ?: key.let {
            (MutableLiveData<Value>() to MutableLiveData<LoadingStatus>())
                .also {
                    cachedData.put(key, it)
                    weakData[key] = (WeakReference(it.first) to it.second)
                    tryRemoveGarbageCollectedDataReferences()
                }
        }).let {
            // postValue lets the callbacks run on any thread. Status goes Loading, then Loaded or
            // Failed, and on failure the value LiveData keeps its previous value.
            it.second.postValue(LoadingStatus.Loading)
            disposableRequests[key] = loadSingleData(
                key,
                { value ->
                    it.first.postValue(value)
                    it.second.postValue(LoadingStatus.Loaded)
                },
                {
                    it.second.postValue(LoadingStatus.Failed)
                }
            )
            tryRemoveDisposedRequests()
            return@let it
        }
    }

    private fun tryRemoveGarbageCollectedDataReferences() {
        if (weakData.size % ITEMS_REMOVAL_CHECKS_STEP == 0) {
            // filter builds a separate map first, so removing from weakData inside forEach does
            // not modify the collection being iterated.
            weakData
                .filter { it.value.first.get() == null }
                .forEach { weakData.remove(it.key) }
        }
    }

    private fun tryRemoveDisposedRequests() {
        if (disposableRequests.size % ITEMS_REMOVAL_CHECKS_STEP == 0) {
            disposableRequests
                .filter { it.value.isDisposed }
                .forEach { disposableRequests.remove(it.key) }
        }
    }

    /**
     * Implementations start the load, call exactly one of the callbacks, and return its
     * Disposable.
     */
    protected abstract fun loadSingleData(
        key: Key,
        onSuccess: (Value) -> Unit,
        onFail: () -> Unit
    ): Disposable
}
