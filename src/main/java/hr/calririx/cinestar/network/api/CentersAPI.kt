/*
 * Retrofit endpoint that fetches the list of centers; the caller supplies the Authorization header
 * value on each call.
 */
package hr.calririx.cinestar.network.api

import hr.calririx.cinestar.network.constants.APIConstants
import hr.calririx.cinestar.network.model.center.CenterResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CentersAPI {
    /**
     * The body is null on error responses, so callers must check for success first.
     */
    @GET("Centers")
    suspend fun fetchCenters(
        @Header(APIConstants.AUTHORIZATION) authorization: String,
    ): Response<List<CenterResponseModel>>
}
