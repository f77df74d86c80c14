/*
 * Implements the link repository so that reads come only from local storage, which the remote
 * source refreshes on request. A refresh fetches remotely, writes any fetched list locally, then
 * emits one result.
 */
package hr.calririx.cinestar.core.link.data.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.singleFlow
import hr.calririx.cinestar.core.link.data.datasource.local.LinkLocalDataSource
import hr.calririx.cinestar.core.link.data.datasource.remote.LinkRemoteDataSource
import hr.calririx.cinestar.core.link.domain.contract.repository.LinkRepository
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LinkRepositoryImpl(
    private val localDataSource: LinkLocalDataSource,
    private val remoteDataSource: LinkRemoteDataSource,
    private val dispatcher: CoroutineDispatcher
) : LinkRepository {

    override fun getLinks(): Flow<List<LinkModel>> {
        // flowOn runs the upstream local query on the injected dispatcher, while collectors still
        // receive values in their own context.
        return localDataSource.getLinks()
            .flowOn(context = dispatcher)
    }

    override fun updateLinks(): Flow<Either<AppException, Boolean>> = singleFlow {
        // On failure the remote error is re-emitted unchanged and nothing is saved locally.
        when (val either = remoteDataSource.fetchLinks()) {
            is Either.Success -> {
                // The save runs before the success value is emitted, so if it throws, true is
                // never emitted.
                localDataSource.saveLinks(links = either.value)
                emit(value = Either.success(value = true))
            }
            is Either.Fail -> emit(value = either)
        }
    }

}
