/*
 * Retrofit endpoint that fetches the banner list; each call passes its own Authorization header
 * value.
 */
package hr.calririx.cinestar.network.api

import hr.calririx.cinestar.network.constants.APIConstants
import hr.calririx.cinestar.network.model.banner.BannerResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface BannersAPI {
    /**
     * Returning Response leaves the handling of non-2xx statuses to callers.
     */
    @GET("Banners")
    suspend fun fetchBanners(
        @Header(APIConstants.AUTHORIZATION) authorization: String,
    ): Response<List<BannerResponseModel>>
}
