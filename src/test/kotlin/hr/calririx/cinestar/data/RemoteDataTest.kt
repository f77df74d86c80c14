package hr.calririx.cinestar.data

import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.AuthorizationException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.errorhandling.InternetException
import hr.calririx.cinestar.common.core.errorhandling.NoDataException
import hr.calririx.cinestar.common.core.errorhandling.ServerErrorException
import hr.calririx.cinestar.common.core.errorhandling.safeApiCall
import hr.calririx.cinestar.core.banner.data.datasource.remote.BannerRemoteDataSource
import hr.calririx.cinestar.core.center.data.datasource.remote.CenterRemoteDataSource
import hr.calririx.cinestar.core.film.data.datasource.remote.FilmRemoteDataSource
import hr.calririx.cinestar.core.link.data.datasource.remote.LinkRemoteDataSource
import hr.calririx.cinestar.network.api.BannersAPI
import hr.calririx.cinestar.network.di.networkModule
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The network layer as the app's Koin modules wire it, against the REST API stand-in
 * (stubs/start.sh) at the address in the system property cinestar.api.url.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteDataTest {

    private val apiUrl = System.getProperty("cinestar.api.url")

    private inline fun <reified T : Any> koinWith(baseUrl: String = apiUrl): T {
        System.setProperty("cinestar.api.url", baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonCoreModule, networkModule)
        }
        return GlobalContext.get().get<T>().also { System.setProperty("cinestar.api.url", apiUrl) }
    }

    @After
    fun tearDown() {
        System.setProperty("cinestar.api.url", apiUrl)
        stopKoin()
    }

    private fun <T> Either<AppException, T>.value(): T = (this as Either.Success).value

    @Test
    fun remoteDataSourcesReadTheApisLists() = runBlocking {
        val films = koinWith<FilmRemoteDataSource>().fetchFilms().value()
        val koin = GlobalContext.get()
        val centers = koin.get<CenterRemoteDataSource>().fetchCenters().value()
        val banners = koin.get<BannerRemoteDataSource>().fetchBanners().value()
        val links = koin.get<LinkRemoteDataSource>().fetchLinks().value()

        assertEquals(listOf("Zagreb", "Zagreb", "Split", "Rijeka"), centers.map { it.cityName })
        assertEquals(listOf(1001, 0), banners.map { it.filmNumber })
        assertEquals(3, links.size)
        val starHarbour = films.first { it.filmNumber == 1001 }
        assertEquals(listOf(1, 2, 3), starHarbour.centers?.map { it.id })
        assertEquals("${LocalDate.now().plusDays(1)}T18:00:00", starHarbour.performances?.get(1)?.performanceDateTime)
        assertEquals(listOf(1004, 1005), films.filter { it.announcement == true }.map { it.filmNumber })
    }

    @Test
    fun failuresBecomeTheCodesErrors() = runBlocking {
        val wrongCredentials = koinWith<BannersAPI>().let { api -> safeApiCall { api.fetchBanners("Basic d3Jvbmc6d3Jvbmc=") } }
        assertTrue(wrongCredentials.toString(), (wrongCredentials as Either.Fail).value is AuthorizationException)
        stopKoin()

        val unknownPath = koinWith<LinkRemoteDataSource>(apiUrl + "v0/").fetchLinks()
        assertTrue(unknownPath.toString(), (unknownPath as Either.Fail).value is NoDataException)
        stopKoin()

        val noNetwork = koinWith<FilmRemoteDataSource>("http://cinema-api.invalid/API/").fetchFilms()
        assertTrue(noNetwork.toString(), (noNetwork as Either.Fail).value is InternetException)

        val serverError = safeApiCall<Unit> { Response.error(503, "".toResponseBody()) }
        assertTrue((serverError as Either.Fail).value is ServerErrorException)
    }
}
