/*
 * Persists the last sync time as an epoch-millisecond string and parses it back for the sync
 * decision.
 */
package hr.calririx.cinestar.core.sync.data.repository

import hr.calririx.cinestar.core.sync.data.datasource.localdatasource.LastUpdateTimePrefsDataSource
import hr.calririx.cinestar.core.sync.domain.contract.SyncRepository

class SyncRepositoryImpl(
    private val prefsDataSource: LastUpdateTimePrefsDataSource
) : SyncRepository {

    /**
     * A missing or unparsable value yields 0L, which SyncUseCaseImpl treats as never synced.
     */
    override fun getLastUpdateTime(): Long? = prefsDataSource.lastUpdateTime?.toLongOrNull() ?: 0L

    override fun saveLastUpdateTime() {
        prefsDataSource.lastUpdateTime = System.currentTimeMillis().toString()
    }

}
