/*
 * Contract for reading credentials as a flow and saving them without suspending.
 */
package hr.calririx.cinestar.core.authorization.domain.contract.repository

import hr.calririx.cinestar.core.authorization.domain.model.contract.CredentialsModel
import kotlinx.coroutines.flow.Flow

interface AuthorizationRepository {

    fun getCredentials(): Flow<CredentialsModel>

    fun saveCredentials(model: CredentialsModel)
}
