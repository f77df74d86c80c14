/*
 * Repository contract for reading privacy approval state and saving the first-entry flag.
 */
package hr.calririx.cinestar.core.platform.domain.contract.repository

import kotlinx.coroutines.flow.Flow

interface PlatformRepository {

    fun wasPrivacyPolicyApproved(): Flow<Boolean>

    fun saveHuaweiFirstEntry(isFirstEntry: Boolean)

}
