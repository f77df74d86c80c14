/*
 * Thin domain layer over PlatformRepository: both methods delegate unchanged, so threading and
 * storage behaviour come from the repository implementation injected here.
 */
package hr.calririx.cinestar.core.platform.domain.usecase

import hr.calririx.cinestar.core.platform.domain.contract.repository.PlatformRepository
import hr.calririx.cinestar.core.platform.domain.contract.usecase.PlatformUseCase
import kotlinx.coroutines.flow.Flow

class PlatformUseCaseImpl(
    private val platformRepository: PlatformRepository
) : PlatformUseCase {

    override fun wasPrivacyPolicyApproved(): Flow<Boolean> = platformRepository.wasPrivacyPolicyApproved()

    override fun saveHuaweiFirstEntry(isFirstEntry: Boolean) = platformRepository.saveHuaweiFirstEntry(isFirstEntry)

}
