/*
 * Serves banners from the local data source and refreshes them from the remote one. Reads are
 * taken from the local source, with upstream work moved onto the injected dispatcher. An update
 * fetches remotely, saves the list locally on success, and then reports the outcome as an Either.
 */
package hr.calririx.cinestar.core.banner.data.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.singleFlow
import hr.calririx.cinestar.core.banner.data.datasource.local.BannerLocalDataSource
import hr.calririx.cinestar.core.banner.data.datasource.remote.BannerRemoteDataSource
import hr.calririx.cinestar.core.banner.domain.contract.repository.BannerRepository
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class BannerRepositoryImpl(
    private val localDataSource: BannerLocalDataSource,
    private val remoteDataSource: BannerRemoteDataSource,
    private val dispatcher: CoroutineDispatcher
) : BannerRepository {

    override fun getBanners(): Flow<List<BannerModel>> {
        // flowOn moves only the upstream local query onto the dispatcher, while collectors keep
        // their own coroutine context.
        return localDataSource.getBanners().flowOn(dispatcher)
    }

    override fun updateBanners(): Flow<Either<AppException, Boolean>> {
        return singleFlow {
            when (val result = remoteDataSource.fetchBanners()) {
                is Either.Success -> {
                    // Saving comes before the emit, so true is reported only after saveBanners has
                    // returned; on Fail the error is passed on unchanged and nothing is saved.
                    localDataSource.saveBanners(result.value)
                    emit(Either.success(true))
                }
                is Either.Fail -> emit(result)
            }
        }
    }
}
