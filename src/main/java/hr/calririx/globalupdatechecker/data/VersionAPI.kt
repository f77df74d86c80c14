/*
 * Declares two Retrofit suspend GET calls for the version check. Each takes the full request URL
 * at call time, sends the token as the Authorization header and returns the parsed
 * VersionResponseModel.
 */
package hr.calririx.globalupdatechecker.data

import hr.calririx.globalupdatechecker.data.model.VersionResponseModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface VersionAPI {

    @GET
    suspend fun checkVersion(
        @Url apiPath: String,
        @Query("version") version: String,
        @Query("applicationId") applicationId: String,
        @Query("platform") platform: String,
        @Query("language") language: String,
        @Header("Authorization") token: String
    ): VersionResponseModel

    /**
     * Sends a single opaque value query parameter in place of the four separate fields that
     * checkVersion sends.
     */
    @GET
    suspend fun checkVersionEncrypted(
        @Url apiPath: String,
        @Query("value") value: String,
        @Header("Authorization") token: String,
    ): VersionResponseModel
}
