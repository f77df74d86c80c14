/*
 * Exercises the Movies tab against the app's own Koin graph, with the database filled by a forced
 * sync before each test. Each test picks a default city, builds the view model and composes the
 * screen, then steers it either through clicks on visible text or by sending actions straight to
 * the model. The helper shown() checks the whole visible list at once, and two tests read the
 * route that a film click sends on the tab's navigator. Set-up order matters: the key store is
 * installed, then Koin is started, Realm is opened and the sync is awaited; teardown closes Realm
 * before stopping Koin.
 */
package hr.calririx.cinestar.feature.movies

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.home.di.homeModule
import hr.calririx.cinestar.feature.moviedetails.di.movieDetailsModule
import hr.calririx.cinestar.feature.movies.di.moviesModule
import hr.calririx.cinestar.feature.movies.view.MoviesNavHost
import hr.calririx.cinestar.feature.movies.view.MoviesScreen
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesActions
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavigationIntent
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Movies tab through the app's Koin modules, after a sync from the REST API stand-in
 * (stubs/start.sh). In its data Zagreb plays "Zvjezdana luka" today and tomorrow (IMAX today; 4DX
 * and GoldClass tomorrow) and "Tiha rijeka" tomorrow; Rijeka plays "Tiha rijeka" tomorrow and sells
 * the announced "Posljednji vlak" in two weeks.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the whole list to be composed.
@Config(application = android.app.Application::class, qualifiers = "w360dp-h1200dp")
class MoviesScreenTest {
    /**
     * Drives composition and provides the waitUntil and waitForIdle polling that every helper
     * below relies on.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * A getter, so each use looks up the context started in start(); a stored value would be read
     * at construction, before any Koin exists.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Day and month, two digits each, with trailing dots and no year, as the date chips show them;
     * LocalDate rolls over month and year ends. The same text is clicked and is expected as the
     * route's last segment.
     */
    private val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM."))

    @Before
    fun start() {
        // Must come before anything resolves the encrypted shared preferences, which need the key
        // store for their master key.
        FakeAndroidKeyStore.install()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                mainModule, commonComposeModule, commonCoreModule, networkModule, databaseModule, sharedPrefsModule, coreModule,
                homeModule, moviesModule, movieDetailsModule
            )
        }
        // Realm has to be open before the sync below writes to it.
        koin.get<Database>().startRealm()
        // Blocks until the sync's first emission, so the database holds the program before any
        // screen or view model reads it.
        runBlocking { koin.get<SyncUseCase>().sync(shouldForceUpdate = true).first() }
    }

    @After
    fun stop() {
        // Database is resolved from Koin, so it has to be closed while the container still exists.
        koin.get<Database>().closeRealm()
        stopKoin()
    }

    /**
     * The city is stored before the view model is created, so that its first load already reads
     * it.
     */
    private fun show(city: String): MoviesViewModel {
        koin.get<CenterUseCase>().setDefaultCity(city)
        val model = koin.get<MoviesViewModel> { parametersOf(null) }
        compose.setContent { ApplicationTheme { MoviesScreen(model = model) } }
        return model
    }

    /**
     * Waits until each of the four known titles is on screen exactly when it is listed; calling it
     * with no titles waits for an empty list. Titles outside this list are never checked, and a
     * five-second timeout fails the test.
     */
    private fun shown(vararg titles: String) {
        val all = listOf("ZVJEZDANA LUKA", "TIHA RIJEKA", "MALI ZMAJ", "POSLJEDNJI VLAK")
        // Each check costs one fetch of the semantics tree per title, and the condition is
        // re-polled until it holds or time runs out.
        compose.waitUntil(5_000) { all.all { (compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty()) == (it in titles) } }
    }

    /**
     * Waits for the text to exist and for composition to settle; onNodeWithText then demands
     * exactly one match, so a text shown twice fails the click.
     */
    private fun click(text: String) {
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        compose.onNodeWithText(text).performClick()
    }

    /**
     * Resolves resources through the application, so the labels match whatever the screen renders.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun programListsTheCitysFilmsOfTheFirstDayAndSoonItsAnnouncements() {
        // Rijeka's first program day holds only "Tiha rijeka"; the "soon" tab then lists only the
        // announced film.
        show("Rijeka")
        shown("TIHA RIJEKA")
        click(string(R.string.soon))
        shown("POSLJEDNJI VLAK")
    }

    @Test
    fun aCityPickChangesTheList() {
        val model = show("Zagreb")
        shown("ZVJEZDANA LUKA")
        // This flavor's header opens no city sheet; the action is the one it would send.
        model.onAction(MoviesActions.OnCityClicked)
        // Picks the city from the list that the action opens.
        click("Rijeka")
        shown("TIHA RIJEKA")
    }

    @Test
    fun aDateAndAFormatNarrowTheListAndClearRestoresIt() {
        val model = show("Zagreb")
        shown("ZVJEZDANA LUKA")
        // With tomorrow picked, Zagreb has both films.
        click(tomorrow)
        shown("ZVJEZDANA LUKA", "TIHA RIJEKA")
        // Only "Zvjezdana luka" has a GoldClass performance tomorrow.
        model.onAction(MoviesActions.OnNewFormatClicked(FormatTypeEnum.GOLDCLASS))
        shown("ZVJEZDANA LUKA")
        // Choosing "all formats" from the opened picker drops the format filter but keeps the
        // picked day, so both films return.
        model.onAction(MoviesActions.OnFormatIconClicked)
        click(string(R.string.all_formats))
        shown("ZVJEZDANA LUKA", "TIHA RIJEKA")
    }

    @Test
    fun dateAndFormatMustMeetOnOnePerformance() {
        val model = show("Zagreb")
        click(tomorrow)
        shown("ZVJEZDANA LUKA", "TIHA RIJEKA")
        // Its IMAX performance is today, not on the picked day.
        model.onAction(MoviesActions.OnNewFormatClicked(FormatTypeEnum.IMAX))
        // No titles means the list must become empty.
        shown()
        // Its 4DX performance is tomorrow, so date and format meet and the film reappears.
        model.onAction(MoviesActions.OnNewFormatClicked(FormatTypeEnum.DX4))
        shown("ZVJEZDANA LUKA")
    }

    @Test
    fun aFilmOpensItsDetailsWithThePickedFormatAndDate() {
        val model = show("Zagreb")
        click(tomorrow)
        model.onAction(MoviesActions.OnNewFormatClicked(FormatTypeEnum.GOLDCLASS))
        shown("ZVJEZDANA LUKA")
        click("ZVJEZDANA LUKA")
        // tryReceive does not suspend, so the intent must already be queued; an empty channel
        // gives null and the cast below fails.
        val intent = koin.get<AppNavigator>(qualifier("MOVIES_TAB")).navigationChannel.tryReceive().getOrNull()
        // The route carries the film's id, the format's name and the picked day, here 1001,
        // GoldClass and tomorrow's text.
        assertEquals("MOVIE_DETAILS/1001/GoldClass/$tomorrow", (intent as NavigationIntent.NavigateTo).route)
    }

    @Test
    fun theTabOpenedWithAFormatShowsTheFilmsDetailsForItAndThePickedDate() {
        // Set directly because no view model is built here; the nav host resolves its own.
        koin.get<CenterUseCase>().setDefaultCity("Zagreb")
        var route: String? = null
        // The nav host starts with the format name and reports each route it navigates to through
        // the callback.
        compose.setContent { ApplicationTheme { MoviesNavHost("GoldClass", { route = it }) } }
        click(tomorrow)
        click("ZVJEZDANA LUKA")
        // The callback reports the route pattern, so it is compared with fullRoute rather than
        // with a filled-in route.
        compose.waitUntil(5_000) { route == Destination.MovieDetailsScreen.fullRoute }
        // Zagreb's only GoldClass performance of the film is tomorrow's at 21:00.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("21:00").fetchSemanticsNodes().isNotEmpty() }
        // No node reads 18:00, so a performance at that time is not offered for this format and
        // day.
        assertEquals(0, compose.onAllNodesWithText("18:00").fetchSemanticsNodes().size)
    }
}
