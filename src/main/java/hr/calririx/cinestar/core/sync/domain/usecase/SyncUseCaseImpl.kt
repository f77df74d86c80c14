/*
 * Decides whether app data needs refreshing and, if so, runs the banner, link, film and center
 * updates together. sync compares the stored last sync time with an eight-hour window, and a
 * recent sync short-circuits with AlreadyInSyncException. updateAction merges the four update
 * flows into one result: the first failure, or success after stamping the sync time.
 */
package hr.calririx.cinestar.core.sync.domain.usecase

import hr.calririx.cinestar.common.core.errorhandling.AlreadyInSyncException
import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.catchAndRethrow
import hr.calririx.cinestar.core.banner.domain.contract.usecase.BannerUseCase
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.core.sync.domain.contract.SyncRepository
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class SyncUseCaseImpl(
    private val bannerUseCase: BannerUseCase,
    private val linkUseCase: LinkUseCase,
    private val filmUseCase: FilmUseCase,
    private val centerUseCase: CenterUseCase,
    private val syncRepository: SyncRepository,
) : SyncUseCase {

    override fun sync(shouldForceUpdate: Boolean): Flow<Either<AppException, Boolean>> {
        return when {
            shouldForceUpdate -> updateAction()
            else -> when (val lastUpdateTime = syncRepository.getLastUpdateTime()) {
                null -> updateAction()
                else -> when {
                    // Zero or negative, like the 0L stored for nothing, counts as never synced.
                    lastUpdateTime <= 0L -> updateAction()
                    // Example: a sync one hour ago is later than now minus 28,800,000 ms, so no
                    // update starts; nine hours ago falls through to updateAction.
                    lastUpdateTime > System.currentTimeMillis() - SYNC_TIME -> flowOf(Either.fail(AlreadyInSyncException()))
                    else -> updateAction()
                }
            }
        }
    }

    /**
     * combine emits once all four flows have emitted, then on each new emission; failures are
     * checked in banner, link, film, center order.
     */
    private fun updateAction(): Flow<Either<AppException, Boolean>> =
        combine(
            bannerUseCase.updateBanners(),
            linkUseCase.updateLinks(),
            filmUseCase.updateFilms(),
            centerUseCase.updateCenters()
        ) { bannerResult, linkResult, filmResult, centerResult ->
            listOf(bannerResult, linkResult, filmResult, centerResult)
                .filterIsInstance<Either.Fail<AppException>>()
                .firstOrNull()
                ?: run {
                    // Saved only when none of the four latest results is a Fail.
                    syncRepository.saveLastUpdateTime()
                    Either.success(true)
                }
        }
            .cancellable()
            .catchAndRethrow()

    private companion object {
        const val SYNC_TIME = (8 * 60 * 60) * 1000 // 8 hours in milliseconds
    }

}
