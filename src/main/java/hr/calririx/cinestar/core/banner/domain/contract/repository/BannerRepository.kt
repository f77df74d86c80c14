/*
 * Contract for banner data, where getBanners yields lists of banners over time and updateBanners
 * yields an Either holding an AppException or a Boolean.
 */
package hr.calririx.cinestar.core.banner.domain.contract.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.coroutines.flow.Flow

interface BannerRepository {
    fun getBanners(): Flow<List<BannerModel>>
    fun updateBanners(): Flow<Either<AppException, Boolean>>
}
