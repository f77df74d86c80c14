/*
 * Declares the remote banner fetch, which returns either the list of banner models or an
 * AppException.
 */
package hr.calririx.cinestar.core.banner.data.datasource.remote

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel

interface BannerRemoteDataSource {
    suspend fun fetchBanners(): Either<AppException, List<BannerModel>>
}
