/*
 * Fetches banners from the remote API for the banner data layer, sending a basic authorization
 * token from AuthorizationService and returning either the response models or an AppException.
 */
package hr.calririx.cinestar.network.remotedatasourceimpl

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.banner.data.datasource.remote.BannerRemoteDataSource
import hr.calririx.cinestar.network.api.BannersAPI
import hr.calririx.cinestar.network.model.banner.BannerResponseModel
import hr.calririx.cinestar.network.service.AuthorizationService

internal class BannerRemoteDataSourceImpl(
    private val bannersApi: BannersAPI,
    private val authService: AuthorizationService,
) : BannerRemoteDataSource {
    override suspend fun fetchBanners(): Either<AppException, List<BannerResponseModel>> = safeApiCall {
        // The token is looked up inside the safeApiCall block, so it is read anew on each fetch
        // and within the same wrapped call as the request.
        bannersApi.fetchBanners(
            authService.getBasicAuthorizationToken()
        )
    }
}
