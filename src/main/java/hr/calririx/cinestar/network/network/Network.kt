/*
 * Builds a Retrofit client for the cinema API and hands out typed services from it. Construction
 * runs createNetworkClient, which makes an OkHttpClient with three-minute timeouts, debug-only
 * body logging and a JSON Content-Type header, then a Retrofit whose kotlinx JSON converter
 * decodes responses. The first client built also registers a default-network callback that sets a
 * connectivity flag held in a private object shared by every Network instance.
 */
package hr.calririx.cinestar.network.network

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import timber.log.Timber

class Network(private val context: Context) {
    /**
     * Guards startInternetCheck so the callback is registered once per Network; it must stay
     * declared above retrofit, whose initializer reads and sets it during construction.
     */
    private var isNetworkCheckStarted = false

    /**
     * An object, so the flag is process-wide and shared by all Network instances; it is written
     * from the connectivity callback.
     */
    private object NetworkAvailability {
        var isNetworkAvailable = false
    }

    /**
     * Built at construction, so creating a Network also registers the connectivity callback
     * through httpClient(). The system property cinestar.api.url, when set, replaces the base URL.
     */
    val retrofit: Retrofit = createNetworkClient(
        baseUrl = System.getProperty("cinestar.api.url", "https://cinema-api.example/API/")
    )

    private fun httpClient(): OkHttpClient {
        if (!isNetworkCheckStarted) { // Only start if not already started
            startInternetCheck(context)
        }

        // Headers, the Authorization header among them, and bodies are logged only when the app
        // is debuggable.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

        // TIMEOUT is in minutes here, so connect, read and write each allow 3 minutes.
        val client = OkHttpClient.Builder().connectTimeout(TIMEOUT, TimeUnit.MINUTES)
            .readTimeout(TIMEOUT, TimeUnit.MINUTES).writeTimeout(TIMEOUT, TimeUnit.MINUTES)
            .apply {
                addInterceptor(loggingInterceptor)
                // Runs after the logging interceptor, so the Content-Type header it adds does not
                // appear in the logged request.
                addInterceptor { chain ->
                    val original = chain.request()
                    val requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", CONTENT_TYPE)
                        .url(original.url.newBuilder().build())
                    val request = requestBuilder.build()

                    Timber.tag("URL_TAG").d(request.url.toString())
                    chain.proceed(request)
                }
            }

        return client.build()
    }

    /**
     * Reified T lets callers write createService<Api>(); T must be a Retrofit service interface,
     * which Retrofit.create requires.
     */
    inline fun <reified T> createService(): T {
        return retrofit.create(T::class.java)
    }

    private fun provideKotlinSerialization(): Converter.Factory {
        return Json {
            // if server sends key/value pair that is not part of model it wont be parsed
            ignoreUnknownKeys = true
            // if server sends int when the type is string - force retrofit to parse it
            isLenient = true
        }.asConverterFactory(CONTENT_TYPE.toMediaType())
    }

    private fun retrofitClient(baseUrl: String, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
            .addConverterFactory(provideKotlinSerialization()).build()
    }

    private fun registerNetworkCallback(
        connectivityManager: ConnectivityManager,
        callback: ConnectivityManager.NetworkCallback
    ) {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * Public, so other base URLs can get their own Retrofit; each call builds a fresh
     * OkHttpClient, but the flag keeps the callback from being registered again.
     */
    fun createNetworkClient(baseUrl: String): Retrofit {
        return retrofitClient(baseUrl, httpClient())
    }

    private fun startInternetCheck(context: Context) {
        isNetworkCheckStarted = true
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Called when the default network becomes usable; onLost clears the flag when it goes
            // away.
            override fun onAvailable(network: android.net.Network) {
                NetworkAvailability.isNetworkAvailable = true
            }

            override fun onLost(network: android.net.Network) {
                NetworkAvailability.isNetworkAvailable = false
            }
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        registerNetworkCallback(connectivityManager, callback)
    }

    private companion object {
        const val CONTENT_TYPE = "application/json"
        const val TIMEOUT = 3L
    }
}
