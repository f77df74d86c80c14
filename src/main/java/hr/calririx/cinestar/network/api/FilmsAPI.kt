/*
 * Retrofit endpoint that fetches the film list; the Authorization header value comes from each
 * caller.
 */
package hr.calririx.cinestar.network.api

import hr.calririx.cinestar.network.constants.APIConstants
import hr.calririx.cinestar.network.model.film.FilmResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface FilmsAPI {
    /**
     * Suspends the calling coroutine until the response arrives.
     */
    @GET("Films")
    suspend fun fetchFilms(
        @Header(APIConstants.AUTHORIZATION) authorization: String,
    ): Response<List<FilmResponseModel>>
}
