/*
 * Retrieves links from the remote API for the link data layer, passing a basic authorization token
 * from AuthorizationService and returning either the response models or an AppException.
 */
package hr.calririx.cinestar.network.remotedatasourceimpl

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.link.data.datasource.remote.LinkRemoteDataSource
import hr.calririx.cinestar.network.api.LinksAPI
import hr.calririx.cinestar.network.model.link.LinkResponseModel
import hr.calririx.cinestar.network.service.AuthorizationService

internal class LinkRemoteDataSourceImpl(
    private val linksAPI: LinksAPI,
    private val authService: AuthorizationService,
) : LinkRemoteDataSource {
    override suspend fun fetchLinks(): Either<AppException, List<LinkResponseModel>> = safeApiCall {
        // The token lookup runs inside the safeApiCall lambda, so it is repeated on each fetch and
        // shares the wrapped call with the request.
        linksAPI.fetchLinks(
            authService.getBasicAuthorizationToken()
        )
    }
}
