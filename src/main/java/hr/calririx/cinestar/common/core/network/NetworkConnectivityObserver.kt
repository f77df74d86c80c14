/*
 * Turns default-network callbacks into a cold flow of statuses.
 */
package hr.calririx.cinestar.common.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Follows the default network: every collector registers its own callback, which is removed when
 * collection ends.
 */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Registration waits for collection, and no current state is sent up front, so the first value
     * comes from a system callback.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend inside the callback; if the flow's buffer is full, the
                // status is dropped.
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Lost)
            }

            override fun onUnavailable() {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose holds the flow open until the collector cancels, then unregisters the
        // callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
