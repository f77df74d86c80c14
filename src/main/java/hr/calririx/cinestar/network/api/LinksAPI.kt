/*
 * Retrofit endpoint that fetches the link list, authorized by a header value passed on each call.
 */
package hr.calririx.cinestar.network.api

import hr.calririx.cinestar.network.constants.APIConstants
import hr.calririx.cinestar.network.model.link.LinkResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface LinksAPI {
    /**
     * The relative path is resolved against the Retrofit base URL exactly as written.
     */
    @GET("Linkovi")
    suspend fun fetchLinks(
        @Header(APIConstants.AUTHORIZATION) authorization: String,
    ): Response<List<LinkResponseModel>>
}
