/*
 * Use case contract mirroring the platform repository's privacy approval read and first-entry
 * save.
 */
package hr.calririx.cinestar.core.platform.domain.contract.usecase

import kotlinx.coroutines.flow.Flow

interface PlatformUseCase {

    fun wasPrivacyPolicyApproved(): Flow<Boolean>

    fun saveHuaweiFirstEntry(isFirstEntry: Boolean)

}
