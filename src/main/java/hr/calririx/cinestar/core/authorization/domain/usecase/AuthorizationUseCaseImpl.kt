/*
 * Forwards credential reads and writes to the repository without adding logic, so threading and
 * storage behaviour come from the repository implementation.
 */
package hr.calririx.cinestar.core.authorization.domain.usecase

import hr.calririx.cinestar.core.authorization.domain.contract.repository.AuthorizationRepository
import hr.calririx.cinestar.core.authorization.domain.contract.usecase.AuthorizationUseCase
import hr.calririx.cinestar.core.authorization.domain.model.contract.CredentialsModel
import kotlinx.coroutines.flow.Flow

class AuthorizationUseCaseImpl(
    private val authorizationRepository: AuthorizationRepository
) : AuthorizationUseCase {

    override fun getCredentials(): Flow<CredentialsModel> {
        // Returns the repository's flow unchanged, without collecting it.
        return authorizationRepository.getCredentials()
    }

    override fun saveCredentials(model: CredentialsModel) {
        // Runs synchronously; any exception from the repository reaches the caller.
        authorizationRepository.saveCredentials(model)
    }
}
