/*
 * Domain-facing credential contract that mirrors the repository: reads come as a flow, and a save
 * neither suspends nor returns a result.
 */
package hr.calririx.cinestar.core.authorization.domain.contract.usecase

import hr.calririx.cinestar.core.authorization.domain.model.contract.CredentialsModel
import kotlinx.coroutines.flow.Flow

interface AuthorizationUseCase {

    fun getCredentials(): Flow<CredentialsModel>

    fun saveCredentials(model: CredentialsModel)
}
