/*
 * Keeps a LiveData flag of whether the internet is reachable, combining default-network callbacks
 * with a DNS lookup on the IO dispatcher. An available network starts a fresh lookup, and a lost
 * one cancels any pending lookup and posts false. A single lock guards both the job reference and
 * every post.
 */
package gg.fendetro.app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.InetAddress
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class NetworkStateManager @Inject constructor(@ApplicationContext appContext: Context) {
    /**
     * The !! throws at construction if the service is unavailable.
     */
    private val connectivityManager: ConnectivityManager =
        ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)!!
    /**
     * Holds no value until the first post, so observers see nothing before a check or callback
     * finishes.
     */
    private val _internetConnected: MutableLiveData<Boolean> = MutableLiveData()
    val internetConnected: LiveData<Boolean>
        get() = _internetConnected

    private val checkConnectionLock = Any()
    private var checkConnectionJob: Job? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateInternetState()
        }

        override fun onLost(network: Network) {
            synchronized(checkConnectionLock) {
                checkConnectionJob?.cancel()
                _internetConnected.postValue(false)
            }
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        updateInternetState()
    }

    /**
     * Each call cancels the previous lookup before launching a new one, so at most one job is
     * referenced.
     */
    fun updateInternetState() {
        synchronized(checkConnectionLock) {
            checkConnectionJob?.cancel()
            checkConnectionJob = GlobalScope.launch(Dispatchers.IO) {
                // A successful DNS lookup is taken as proof that the internet is reachable
                val isConnected = try {
                    InetAddress.getByName("www.google.com")
                    true
                } catch (e: UnknownHostException) {
                    false
                }

                synchronized(checkConnectionLock) {
                    // getByName blocks and ignores cancellation, so a cancelled job can still
                    // reach here. Checking isActive under the lock stops a late true from
                    // replacing the false posted by onLost.
                    if (isActive) _internetConnected.postValue(isConnected)
                }
            }
        }
    }
}
