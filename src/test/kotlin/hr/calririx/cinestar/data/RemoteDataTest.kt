/*
 * Resolves network-layer objects from Koin against a base URL taken from the cinestar.api.url
 * system property, and checks how failures become the app's error types. koinWith swaps the
 * property, starts Koin, resolves one object and restores the property, so only that object's
 * construction sees the temporary URL. A test that calls koinWith twice must stop Koin in between;
 * tearDown restores the URL and stops Koin.
 */
package hr.calririx.cinestar.data

import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.common.core.errorhandling.AuthorizationException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.IOException
import hr.calririx.cinestar.common.core.errorhandling.InternetException
import hr.calririx.cinestar.common.core.errorhandling.NoDataException
import hr.calririx.cinestar.common.core.errorhandling.ServerErrorException
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.film.data.datasource.remote.FilmRemoteDataSource
import hr.calririx.cinestar.core.link.data.datasource.remote.LinkRemoteDataSource
import hr.calririx.cinestar.network.api.BannersAPI
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.network.model.banner.BannerResponseModel
import hr.calririx.cinestar.network.model.film.PerformancesResponseModel
import hr.calririx.cinestar.network.network.Network
import hr.calririx.cinestar.testutil.okHttpLogOf
import java.net.SocketTimeoutException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * How the network layer, as the app's Koin modules wire it, reports failures: the REST API
 * stand-in (stubs/start.sh) answers 401 and 404, an unknown host stands for no network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteDataTest {

    /**
     * Read once for each test instance.
     */
    private val apiUrl = System.getProperty("cinestar.api.url")

    private inline fun <reified T : Any> koinWith(baseUrl: String = apiUrl): T {
        System.setProperty("cinestar.api.url", baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonCoreModule, networkModule)
        }
        // The property is restored right after resolving, so objects built later use the normal
        // URL.
        return GlobalContext.get().get<T>().also { System.setProperty("cinestar.api.url", apiUrl) }
    }

    @After
    fun tearDown() {
        System.setProperty("cinestar.api.url", apiUrl)
        stopKoin()
    }

    @Test
    fun failuresBecomeTheCodesErrors() = runBlocking {
        // These credentials get a 401, which safeApiCall maps to AuthorizationException.
        val wrongCredentials = koinWith<BannersAPI>().let { api -> safeApiCall { api.fetchBanners("Basic d3Jvbmc6d3Jvbmc=") } }
        assertTrue(wrongCredentials.toString(), (wrongCredentials as Either.Fail).value is AuthorizationException)
        // Koin must be stopped before the next koinWith starts it again.
        stopKoin()

        // Appending v0/ gives a path the API answers with 404, which maps to NoDataException.
        val unknownPath = koinWith<LinkRemoteDataSource>(apiUrl + "v0/").fetchLinks()
        assertTrue(unknownPath.toString(), (unknownPath as Either.Fail).value is NoDataException)
        stopKoin()

        // The .invalid top-level domain never resolves, so the call fails the way it would on a
        // device with no network.
        val noNetwork = koinWith<FilmRemoteDataSource>("http://cinema-api.invalid/API/").fetchFilms()
        assertTrue(noNetwork.toString(), (noNetwork as Either.Fail).value is InternetException)

        // A built 503 response needs no server and becomes ServerErrorException.
        val serverError = safeApiCall<Unit> { Response.error(503, "".toResponseBody()) }
        assertTrue((serverError as Either.Fail).value is ServerErrorException)

        // A timeout maps to the app's IOException, not to InternetException.
        val timeout = safeApiCall<Unit> { throw SocketTimeoutException() }
        assertTrue(timeout.toString(), (timeout as Either.Fail).value is IOException)
    }

    @Test
    fun aNonDebuggableAppLogsNoAuthorizationHeader() {
        // okHttpLogOf collects the lines logged while the block runs. None of them may start with
        // the Authorization header.
        val logged = okHttpLogOf { runBlocking { koinWith<BannersAPI>().fetchBanners("Basic d3Jvbmc6d3Jvbmc=") } }
        assertTrue(logged.none { it.startsWith("Authorization") })
    }

    @Test
    fun aCancelledCallStopsItsCoroutine() = runBlocking {
        var result: Any? = null
        // The call would wait a minute. yield lets it start, and cancelling it must leave result
        // unset, so safeApiCall does not turn the cancellation into a result.
        val call = launch { result = safeApiCall<Unit> { delay(60_000); Response.success(Unit) } }
        yield()
        call.cancelAndJoin()
        assertNull(result)
    }

    @Test
    fun recordsWithoutTheirUrlsDecodeWithNullUrls() {
        val retrofit = koinWith<Network>().retrofit
        // Decodes with the app's Retrofit converter. JSON without the URL fields gives a null
        // shopUrl and a null url.
        val performance = retrofit.responseBodyConverter<PerformancesResponseModel>(PerformancesResponseModel::class.java, arrayOf())
            .convert("{\"Id\": 1, \"CenterId\": 2}".toResponseBody())
        assertEquals(1 to null, performance?.id to performance?.shopUrl)
        val banner = retrofit.responseBodyConverter<BannerResponseModel>(BannerResponseModel::class.java, arrayOf())
            .convert("{\"Name\": \"b\"}".toResponseBody())
        assertEquals("b" to null, banner?.name to banner?.url)
    }
}
