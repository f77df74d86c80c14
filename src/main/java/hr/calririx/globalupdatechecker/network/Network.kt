/*
 * Builds a Retrofit instance whose OkHttp client passes every call through two interceptors in
 * order: a logging one, then one that adds a JSON Content-Type header, logs the url and turns a
 * 404 reply into NoDataException. Replies are decoded with kotlinx.serialization.
 */
package hr.calririx.globalupdatechecker.network

import android.util.Log
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

private const val CONTENT_TYPE = "application/json"
internal const val NO_DATA = "Nema podataka"

/**
 * Headers and bodies, the Authorization header among them, are logged only when isDebuggable is
 * true.
 */
fun createNetworkClient(baseUrl: String, isDebuggable: Boolean): Retrofit {

    return retrofitClient(baseUrl, httpClient(isDebuggable))
}

@OptIn(ExperimentalSerializationApi::class)
private fun kotlinSerializationFactory() = Json {
    // Unknown keys in a reply are skipped, and lenient parsing accepts some malformed JSON such as
    // unquoted strings, so extra server fields don't break decoding.
    ignoreUnknownKeys = true
    isLenient = true
}.asConverterFactory(CONTENT_TYPE.toMediaType())

private fun httpClient(isDebuggable: Boolean): OkHttpClient {

    val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)

    return OkHttpClient.Builder().apply {

        // Without this the interceptor keeps its default level, NONE, and logs nothing.
        if (isDebuggable) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }

        addInterceptor(loggingInterceptor)

        addInterceptor {

            val originalRequest = it.request()
            val httpUrl: HttpUrl = originalRequest.url.newBuilder().build()

            val newRequest = originalRequest.newBuilder().addHeader(
                "Content-Type",
                CONTENT_TYPE
            )
                .url(httpUrl).build()

            Log.d("URL_TAG", newRequest.url.toString())

            val originalResponse = it.proceed(newRequest)

            checkResponse(originalResponse)
        }
    }.build()
}

private fun checkResponse(originalResponse: Response): Response {

    // Only 404 becomes an error here; every other code, 500 included, is returned for Retrofit to
    // handle. NoDataException extends IOException, so the call fails like a network error.
    if (originalResponse.code == 404) {
        throw NoDataException()
    }
    return originalResponse
}

private fun retrofitClient(
    baseUrl: String,
    httpClient: OkHttpClient
): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(kotlinSerializationFactory())
        .build()
