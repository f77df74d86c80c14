/*
 * Contract for a stream of network status changes in three states.
 */
package hr.calririx.cinestar.common.core.network

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Lost
    }
}
