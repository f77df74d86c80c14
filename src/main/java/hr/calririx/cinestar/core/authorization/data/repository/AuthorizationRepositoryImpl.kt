/*
 * Connects credential reads and writes to preference storage. A read wraps the stored username in
 * a credentials model, which a cold flow emits once on the injected dispatcher. A write assigns
 * the model's username straight to storage on the caller's thread.
 */
package hr.calririx.cinestar.core.authorization.data.repository

import hr.calririx.cinestar.core.authorization.data.datasource.localdatasource.AuthorizationPrefsDataSource
import hr.calririx.cinestar.core.authorization.domain.contract.repository.AuthorizationRepository
import hr.calririx.cinestar.core.authorization.domain.model.CredentialsModelImpl
import hr.calririx.cinestar.core.authorization.domain.model.contract.CredentialsModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthorizationRepositoryImpl(
    private val prefsDataSource: AuthorizationPrefsDataSource,
    private val dispatcher: CoroutineDispatcher
) : AuthorizationRepository {

    override fun getCredentials(): Flow<CredentialsModel> {
        return flow {
            // Storage is read only when the flow is collected, so each collection sees the current
            // username, which may be null.
            emit(CredentialsModelImpl(prefsDataSource.username))
        }.flowOn(dispatcher)
    }

    override fun saveCredentials(model: CredentialsModel) {
        // A null username is passed to the setter unchanged.
        prefsDataSource.username = model.username
    }
}
