/*
 * Mirrors the repository's two operations for callers above the data layer, with the same flow of
 * lists and the same Either result types.
 */
package hr.calririx.cinestar.core.banner.domain.contract.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.coroutines.flow.Flow

interface BannerUseCase {
    fun getBanners(): Flow<List<BannerModel>>
    fun updateBanners(): Flow<Either<AppException, Boolean>>
}
