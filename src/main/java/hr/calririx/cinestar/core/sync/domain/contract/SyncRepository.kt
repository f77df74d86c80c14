/*
 * Contract for reading and stamping the time of the last sync.
 */
package hr.calririx.cinestar.core.sync.domain.contract

interface SyncRepository {

    fun getLastUpdateTime(): Long?

    fun saveLastUpdateTime()

}
