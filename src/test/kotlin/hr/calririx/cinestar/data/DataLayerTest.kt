/*
 * Drives the app's data layer through its real Koin modules under Robolectric. start starts Koin
 * and opens Realm, and stop closes Realm before stopping Koin, so every test begins with a fresh
 * container. get is shorthand for resolving from the global Koin context. The tests cover what a
 * forced sync leaves for the use cases, the sync's eight-hour throttle and the values kept in
 * preferences.
 */
package hr.calririx.cinestar.data

import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.common.core.errorhandling.AlreadyInSyncException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.banner.domain.contract.usecase.BannerUseCase
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.cookieconsent.domain.contract.usecase.CookieConsentUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.core.sync.data.datasource.localdatasource.LastUpdateTimePrefsDataSource
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The data sync, the use cases the screens read and the stored choices, through the app's Koin
 * modules, against the REST API stand-in (stubs/start.sh).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataLayerTest {

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun start() {
        // Installed before any module is built.
        FakeAndroidKeyStore.install()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonCoreModule, networkModule, databaseModule, sharedPrefsModule, coreModule)
        }
        // Realm must be open before a sync writes to it or a use case reads from it.
        get<Database>().startRealm()
    }

    @After
    fun stop() {
        get<Database>().closeRealm()
        stopKoin()
    }

    @Test
    fun syncFillsWhatTheUseCasesRead() = runBlocking {
        // A forced sync ignores the last update time and reports success as Either.success(true).
        assertEquals(Either.success(true), get<SyncUseCase>().sync(shouldForceUpdate = true).first())

        val centers = get<CenterUseCase>()
        assertEquals(listOf("Zagreb", "Split", "Rijeka"), centers.getCities().first())
        // Centers are filtered by city: Zagreb has ids 1 and 2.
        assertEquals(listOf(1, 2), centers.getCentersForCity("Zagreb").first().map { it.id })
        assertEquals(listOf(1001, 0), get<BannerUseCase>().getBanners().first().map { it.filmNumber })
        assertEquals(3, get<LinkUseCase>().getLinks().first().size)

        val films = get<FilmUseCase>()
        // Filter dates are local date-times at midnight, built from tomorrow's date.
        val tomorrow = "${LocalDate.now().plusDays(1)}T00:00:00"
        assertEquals(listOf(1001, 1002, 1003), films.getFilmsForCityOrCenter("Zagreb", null).first().mapNotNull { it.filmNumber }.sorted())
        // Passing a center id narrows the city's films to those playing at center 2.
        assertEquals(listOf(1001, 1003), films.getFilmsForCityOrCenter("Zagreb", 2).first().mapNotNull { it.filmNumber }.sorted())
        // Filter keys are dotted field paths. City plus tomorrow's date keeps films 1001 and 1002.
        assertEquals(listOf(1001, 1002), films.getFilmsForFilter(mapOf("centers.cityName" to "Zagreb", "performances.cinemaDate" to tomorrow))
            .first().mapNotNull { it.filmNumber }.sorted())
        assertEquals(listOf(1004, 1005), films.getAnnouncements().first().mapNotNull { it.filmNumber }.sorted())

        val starHarbour = films.getFilmById(1001).first()
        // Adding a format narrows the performances to 4DX. The result groups performances by
        // center, here only center 1 with one 18:00 showing.
        val filter = mapOf("centers.cityName" to "Zagreb", "performances.cinemaDate" to tomorrow, "format" to "4DX")
        val fourDx = films.getPerformanceForFilter(filterMap = filter, filmModel = starHarbour).first()
        assertEquals(listOf(1 to listOf("${LocalDate.now().plusDays(1)}T18:00:00")),
            fourDx?.map { it.centerModel?.id to it.performanceList?.map { p -> p.performanceDateTime } })
    }

    @Test
    fun syncRunsAtMostEveryEightHoursUnlessForced() = runBlocking {
        val lastUpdate = get<LastUpdateTimePrefsDataSource>()
        // 3_600_000 ms is one hour. Seven hours ago falls inside the eight-hour window, so sync
        // fails with AlreadyInSyncException instead of running.
        lastUpdate.lastUpdateTime = (System.currentTimeMillis() - 7 * 3_600_000).toString()
        val tooSoon = get<SyncUseCase>().sync().first()
        assertTrue(tooSoon.toString(), (tooSoon as Either.Fail).value is AlreadyInSyncException)

        // Nine hours ago falls outside the window, so sync runs and stores a new last update time,
        // which is checked to be less than a minute old.
        lastUpdate.lastUpdateTime = (System.currentTimeMillis() - 9 * 3_600_000).toString()
        assertEquals(Either.success(true), get<SyncUseCase>().sync().first())
        assertTrue(System.currentTimeMillis() - lastUpdate.lastUpdateTime!!.toLong() < 60_000)
    }

    @Test
    fun choicesAndLoginAreKeptInPrefs() = runBlocking {
        val centers = get<CenterUseCase>()
        // Setting a default center also sets its city. Setting only a city afterwards clears the
        // center.
        centers.setDefaultCenter("Split", 3 to "Split Jug")
        assertEquals("Split" to (3 to "Split Jug"), centers.getDefaultCity().first() to centers.getDefaultCenter().first())
        centers.setDefaultCity("Zagreb")
        assertEquals("Zagreb" to null, centers.getDefaultCity().first() to centers.getDefaultCenter().first())

        // With a token entry saved, the user still counts as logged out until
        // setupInitialUserLoginValue sets the flag.
        get<WebViewLocalStorageUseCase>().saveWebViewLocalStorageData("cinews-tokens" to "{\"accessToken\":\"t\"}")
        val login = get<UserLoginUseCase>()
        assertEquals(false, login.getUserLoggedIn().first())
        login.setupInitialUserLoginValue()
        assertEquals(true, login.getUserLoggedIn().first())

        val cookies = get<CookieConsentUseCase>()
        // Saving false turns the consent off. The stored consents are then converted to a string
        // and percent-encoded in one call.
        cookies.saveCookieConsents(false)
        assertEquals("%7B%22systemcookie%22%3Atrue%2C%22marketing%22%3Afalse%7D",
            cookies.convertAndEncodeCookieConsentsToString(cookies.getCookieConsents().first()))
    }
}
