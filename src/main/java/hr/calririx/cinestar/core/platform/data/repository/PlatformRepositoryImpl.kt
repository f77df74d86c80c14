/*
 * Exposes the stored privacy approval flag as a flow and writes it directly to the preferences
 * data source.
 */
package hr.calririx.cinestar.core.platform.data.repository

import hr.calririx.cinestar.common.core.extensions.classes.singleFlow
import hr.calririx.cinestar.core.platform.data.datasource.PlatformPrefsDataSource
import hr.calririx.cinestar.core.platform.domain.contract.repository.PlatformRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class PlatformRepositoryImpl(
    private val prefsDataSource: PlatformPrefsDataSource,
    private val dispatcher: CoroutineDispatcher
) : PlatformRepository {

    override fun wasPrivacyPolicyApproved(): Flow<Boolean> =
        singleFlow {
            // The flag is read inside the flow block, so each collection gets the current value,
            // and flowOn runs that read on the injected dispatcher.
            emit(prefsDataSource.wasPrivacyApproved)
        }.flowOn(dispatcher)

    override fun saveHuaweiFirstEntry(isFirstEntry: Boolean) {
        // Writes the given value into the privacy flag synchronously, on the caller's thread.
        prefsDataSource.wasPrivacyApproved = isFirstEntry
    }

}
