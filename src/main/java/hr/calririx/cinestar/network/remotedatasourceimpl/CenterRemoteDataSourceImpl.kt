/*
 * Loads the center list from the remote API for the center data layer, attaching a basic
 * authorization token from AuthorizationService and yielding either the response models or an
 * AppException.
 */
package hr.calririx.cinestar.network.remotedatasourceimpl

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.center.data.datasource.remote.CenterRemoteDataSource
import hr.calririx.cinestar.network.api.CentersAPI
import hr.calririx.cinestar.network.model.center.CenterResponseModel
import hr.calririx.cinestar.network.service.AuthorizationService

internal class CenterRemoteDataSourceImpl(
    private val centersAPI: CentersAPI,
    private val authService: AuthorizationService,
) : CenterRemoteDataSource {
    override suspend fun fetchCenters(): Either<AppException, List<CenterResponseModel>> = safeApiCall {
        // The token call sits inside the safeApiCall lambda, so it is requested on every fetch and
        // runs within the same wrapped call as the request.
        centersAPI.fetchCenters(
            authService.getBasicAuthorizationToken()
        )
    }
}
