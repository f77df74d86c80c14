/*
 * Requests films from the remote API for the film data layer, adding a basic authorization token
 * from AuthorizationService and returning either the response models or an AppException.
 */
package hr.calririx.cinestar.network.remotedatasourceimpl

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.film.data.datasource.remote.FilmRemoteDataSource
import hr.calririx.cinestar.network.api.FilmsAPI
import hr.calririx.cinestar.network.model.film.FilmResponseModel
import hr.calririx.cinestar.network.service.AuthorizationService

internal class FilmRemoteDataSourceImpl(
    private val filmsAPI: FilmsAPI,
    private val authService: AuthorizationService,
) : FilmRemoteDataSource {
    override suspend fun fetchFilms(): Either<AppException, List<FilmResponseModel>> = safeApiCall {
        // The token is fetched inside the safeApiCall block, so each call gets a new one within
        // the same wrapped call as the request.
        filmsAPI.fetchFilms(
            authService.getBasicAuthorizationToken()
        )
    }
}
