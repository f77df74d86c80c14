/*
 * Exercises the details screen of film 1001 on the app's Koin modules, after a forced sync, with a
 * default center in Zagreb. Koin and the realm are set up by an ExternalResource chained outside
 * the compose rule. They therefore exist before the activity and view model are created and are
 * torn down only after both are gone. Tests either compose the screen alone and check what it
 * shows and where items sit, or create its view model through Koin and drive it with actions. Some
 * tests replace the film use case with a delegating one that alters its performance query. Ticket,
 * share and trailer checks read the root navigator's channel, the next started activity, and
 * VideoViews in any window.
 */
package hr.calririx.cinestar.feature.moviedetails

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.VideoView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.model.PerformancesWithCenterModelImpl
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.moviedetails.di.movieDetailsModule
import hr.calririx.cinestar.feature.moviedetails.view.MovieDetailsScreen
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsActions
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.NavigationIntent
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The details screen of film 1001 after a sync from the REST API stand-in (stubs/start.sh): in
 * Zagreb, Zagreb Centar plays it today at 23:59 (IMAX) and tomorrow at 18:00 (4DX), Zagreb Istok
 * tomorrow at 21:00 (GoldClass). A performance that has started (in Zagreb's time) takes no click,
 * so the ticket test clicks one of tomorrow's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1600dp")
class MovieDetailsScreenTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Tomorrow as the screen labels dates, day and month each followed by a dot, taken in the
     * JVM's default zone.
     */
    private val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM."))
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Koin and the database, synced from the stand-in, outlive the screen's activity and view model. */
    private val app = object : ExternalResource() {
        // Runs before the compose rule because the chain puts this resource outside it.
        override fun before() {
            FakeAndroidKeyStore.install()
            startKoin {
                androidContext(context)
                modules(mainModule, commonComposeModule, commonCoreModule, networkModule, databaseModule, sharedPrefsModule, coreModule, movieDetailsModule)
            }
            get<Database>().startRealm()
            runBlocking { get<SyncUseCase>().sync(shouldForceUpdate = true).first() }
            // The default center is set last, after the sync, as the city plus center id to name;
            // a test may change it before showing the screen.
            get<CenterUseCase>().setDefaultCenter("Zagreb", 1 to "Zagreb Centar")
        }

        override fun after() {
            get<Database>().closeRealm()
            stopKoin()
        }
    }
    /**
     * Not a rule by itself; it runs only inside app through the chain below.
     */
    val compose = createComposeRule()

    /**
     * app is the outer rule, so Koin starts before the activity exists and stops after it is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /** Opens the screen as Home does (id only) or as Movies does (with its picked format and date). */
    private fun show(format: String? = null, date: String? = null, waitFor: String = "23:59") {
        compose.setContent { ApplicationTheme { MovieDetailsScreen(1001, format, date, "MAIN", "ROOT") } }
        // Waiting for both a performance time and tomorrow's date means the performances and the
        // date list have both loaded.
        waitUntilShown(waitFor)
        waitUntilShown(tomorrow)
    }

    /** Opens the screen on a view model the test can act on. */
    private fun showWithModel(date: String?): MovieDetailsViewModel {
        lateinit var model: MovieDetailsViewModel
        compose.setContent {
            // The view model is created in composition with the screen's parameters and passed to
            // the screen, so the test holds the instance the screen shows.
            model = koinViewModel { parametersOf("MAIN", "ROOT", 1001, null, date) }
            ApplicationTheme { MovieDetailsScreen(1001, null, date, "MAIN", "ROOT", model) }
        }
        compose.waitForIdle()
        return model
    }

    /** Waits, running the main looper's work, until the condition holds. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); condition() }

    /**
     * Polls until the text's presence equals shown, so it also waits for a text to disappear.
     */
    private fun waitUntilShown(text: String, shown: Boolean = true) =
        until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    /**
     * A clickable image node is the trailer banner. The share test excludes it with this same
     * matcher.
     */
    private val banner = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)

    /**
     * Top edge, in root coordinates, of the single node with this text; the tests use it to check
     * vertical order.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun showsTheFilmItsDatesAndThePickedCinemasPerformancesThatAnotherDateOrFormatChange() {
        show()
        compose.onNodeWithText("ZVJEZDANA LUKA").assertExists()
        compose.onNodeWithText(tomorrow).assertExists()
        compose.onNodeWithText("Zagreb Centar").assertExists()

        // The director line comes from a formatted string resource, so it is matched exactly.
        val director = context.getString(R.string.director, "Redatelj Primjer")
        // The expand label is matched as a substring of its node's longer text.
        compose.onNodeWithText(context.getString(R.string.more_expand), substring = true).performClick()
        compose.onNodeWithText(director).assertExists()
        compose.onNodeWithText(context.getString(R.string.less_shrink)).performClick()
        compose.onNodeWithText(director).assertDoesNotExist()

        // Picking tomorrow drops today's 23:59 performance.
        compose.onNodeWithText(tomorrow).performClick()
        waitUntilShown("23:59", shown = false)
        // Centar's 18:00 comes before the Istok heading and that heading before Istok's 21:00, so
        // performances are grouped under their cinema.
        assertTrue(top("18:00") < top("Zagreb Istok") && top("Zagreb Istok") < top("21:00"))

        // The format sheet opens from its label in upper case.
        compose.onNodeWithText(context.getString(R.string.pick_format).uppercase()).performClick()
        // The sheet lists the city's formats of the film in the order its performances give them: IMAX, 4DX, GoldClass
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(context.getString(R.string.formats))) and !hasText("", substring = true))[1]
            .performClick()
        // With 4DX picked, Istok's GoldClass 21:00 goes and Centar's 4DX 18:00 stays.
        waitUntilShown("21:00", shown = false)
        compose.onNodeWithText("18:00").assertExists()
    }

    @Test
    fun openedWithADateShowsItsPerformancesWithThePickedCinemaFirst() {
        // Istok is the picked cinema for this test.
        get<CenterUseCase>().setDefaultCenter("Zagreb", 2 to "Zagreb Istok")
        show(date = tomorrow, waitFor = "18:00")
        // The picked cinema's 21:00 sits above the other-cinemas heading, and Centar's 18:00 below
        // it.
        assertTrue(top("21:00") < top(context.getString(R.string.performance_in_other_cinemas)))
        assertTrue(top(context.getString(R.string.performance_in_other_cinemas)) < top("18:00"))
    }

    @Test
    fun withoutAPickedCinemaEveryCinemaIsListedUnderOneHeading() {
        // Only a city is picked here, without a center.
        get<CenterUseCase>().setDefaultCity("Zagreb")
        show(date = tomorrow, waitFor = "21:00")
        // Both cinemas follow the single pick heading, Centar's performances before Istok's.
        assertTrue(top(context.getString(R.string.pick_performance)) < top("Zagreb Centar") && top("18:00") < top("Zagreb Istok"))
        compose.onNodeWithText(context.getString(R.string.performance_in_other_cinemas)).assertDoesNotExist()
    }

    @Test
    fun datesFillWholePagesAndAFormatPickedAgainIsCleared() {
        // Opened without a date, so the model picks its own.
        val model = showWithModel(date = null)
        waitUntilShown("23:59")
        until { model.uiState.value.dateList.isNotEmpty() && model.uiState.value.formatList.isNotEmpty() }
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM."))
        // Only two days have performances; three empty entries pad the list to five.
        assertEquals(listOf(today, tomorrow, "", "", ""), model.uiState.value.dateList.map { it.date })
        // The formats come in the order the performances give them.
        assertEquals(listOf(FormatTypeEnum.IMAX, FormatTypeEnum.DX4, FormatTypeEnum.GOLDCLASS), model.uiState.value.formatList)

        model.onAction(MovieDetailsActions.OnNewFormatClicked(FormatTypeEnum.DX4))
        assertEquals(FormatTypeEnum.DX4, model.uiState.value.pickedFormat)
        // Clicking the picked format again clears the pick to null.
        model.onAction(MovieDetailsActions.OnNewFormatClicked(FormatTypeEnum.DX4))
        assertEquals(null, model.uiState.value.pickedFormat)
    }

    /** The screen opened next gets the app's film use case with its performance queries changed. */
    private fun changePerformances(change: (Flow<List<PerformancesWithCenterModel>?>) -> Flow<List<PerformancesWithCenterModel>?>) {
        // The current use case is taken before the module is loaded, so the replacement delegates
        // to the real instance rather than to itself.
        val real = get<FilmUseCase>()
        // Loaded into the running Koin, the definition replaces the film use case for anything
        // resolved afterwards, so it must run before the screen is shown.
        loadKoinModules(module {
            single<FilmUseCase> {
                object : FilmUseCase by real {
                    /**
                     * Only the performance query is changed; everything else is delegated.
                     */
                    override fun getPerformanceForFilter(filterMap: Map<String, Any?>, filmModel: FilmModel) =
                        change(real.getPerformanceForFilter(filterMap, filmModel))
                }
            }
        })
    }

    @Test
    fun cinemasWithoutAnIdAreEachListed() {
        // Each group keeps its performances but gets null for its second argument, yet Centar's
        // 18:00 and Istok's 21:00 must both still show.
        changePerformances { query -> query.map { list -> list?.map { PerformancesWithCenterModelImpl(it.performanceList, null) } } }
        show(date = tomorrow, waitFor = "18:00")
        waitUntilShown("21:00")
    }

    @Test
    fun aQueryForAnEarlierPickDoesNotOverwriteTheLaterPicksPerformances() {
        // held is read each time a query is built, so only queries made before it is cleared wait
        // for release.
        var held = true
        val release = MutableStateFlow(false)
        // A held query doesn't start until release becomes true.
        changePerformances { query -> if (held) query.onStart { release.first { it } } else query }
        // The first query, for the default date, is held.
        showWithModel(date = null)
        waitUntilShown(tomorrow)
        held = false
        // Tomorrow's query isn't held, so its 21:00 shows first.
        compose.onNodeWithText(tomorrow).performClick()
        waitUntilShown("21:00")
        // Releasing the earlier query afterwards must not bring today's 23:59 back over tomorrow's
        // performances.
        release.value = true
        compose.waitForIdle()
        compose.onNodeWithText("23:59").assertDoesNotExist()
        compose.onNodeWithText("21:00").assertExists()
    }

    @Test
    fun aDatePickedWhileTheCityIsClearedStaysWhenTheCityIsBack() {
        val model = showWithModel(date = null)
        waitUntilShown("23:59")
        // An empty city name clears the city while the screen is open.
        get<CenterUseCase>().setDefaultCity("")
        until { model.uiState.value.cityName.isEmpty() }
        // Index 1 is tomorrow, picked while no city is set.
        val picked = model.uiState.value.dateList[1]
        model.onAction(MovieDetailsActions.OnDateClicked(picked))
        get<CenterUseCase>().setDefaultCity("Zagreb")
        until { model.uiState.value.cityName == "Zagreb" && model.uiState.value.centerList.isNotEmpty() }
        // Once the city is back, the date picked in between is kept and its performances load.
        assertEquals(picked, model.uiState.value.pickedDate)
        waitUntilShown("21:00")
    }

    private fun videoViews(): List<VideoView> {
        // Flattens a view and all its descendants, depth first.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())
        val windows = WindowManagerGlobal.getInstance()
        // Searches the root views of all windows, so a VideoView outside the activity's own window
        // is found too.
        return windows.viewRootNames.flatMap { windows.getRootView(it).all() }.filterIsInstance<VideoView>()
    }

    @Test
    fun bannerPlaysTheTrailerInASheetThatBackCloses() {
        show()
        compose.onNode(banner).performClick()
        until { videoViews().isNotEmpty() }
        // single() also requires that exactly one player is shown.
        assertEquals("https://video.cinema.example/1001.mp4", shadowOf(videoViews().single()).videoURIString)

        // Back closes the sheet, and its VideoView leaves every window.
        Espresso.pressBack()
        until { videoViews().isEmpty() }
    }

    @Test
    fun shareSendsTheFilmsUrl() {
        show()
        // The share button is clickable, a sibling of the title, has no text of its own, and isn't
        // the banner.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("ZVJEZDANA LUKA")) and !hasText("", substring = true) and !banner).performClick()
        // The share starts a chooser whose wrapped intent carries the send action and the film's
        // URL.
        val chooser = shadowOf(context).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "https://cinema.example/film/zvjezdana-luka", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The ticket page's URL that the root navigator was sent to. */
    private fun ticketUrl(): String {
        val root = GlobalContext.get().get<AppNavigator>(qualifier("ROOT"))
        until { !root.navigationChannel.isEmpty }
        val route = (root.navigationChannel.tryReceive().getOrThrow() as NavigationIntent.NavigateTo).route!!
        // The route has four slash-separated parts. The URL part holds no raw slashes, so it is
        // decoded before being returned.
        val (page, url, title, type) = route.split("/")
        // The other three parts must be the web view page, the tickets title and the ticket type.
        assertEquals(listOf("WEBVIEW", context.getString(R.string.tickets), "TICKET"), listOf(page, title, type))
        return URLDecoder.decode(url, "UTF-8")
    }

    /**
     * The consent parameter that ends the ticket URL: URL-encoded JSON with systemcookie always
     * true and marketing as answered.
     */
    private fun consent(marketing: Boolean) =
        "&cs=" + URLEncoder.encode("""{"systemcookie":true,"marketing":$marketing}""", "UTF-8")

    @Test
    fun aPerformanceOpensItsTicketPageWithTheCookieConsentAsAnswered() {
        // Opened on tomorrow, because only performances that haven't started take a click.
        val model = showWithModel(date = tomorrow)
        waitUntilShown("18:00")
        // The time is matched as a substring of its node's longer text.
        compose.onNodeWithText("18:00", substring = true).performClick()
        compose.onNodeWithText(context.getString(R.string.cookie_consent)).assertExists()
        // Apply counts as marketing consent given, so the URL ends with marketing true.
        compose.onNodeWithText(context.getString(R.string.apply)).performClick()
        val applied = ticketUrl()
        // The URL carries the center code, the performance id and, last, the consent.
        assertTrue(applied, applied.contains("center=zg-centar&") && applied.contains("performance=P102&") && applied.endsWith(consent(true)))

        // The dialog's other answer
        model.onAction(MovieDetailsActions.OnCookieConsentClicked(false))
        // Answering false sends a second ticket navigation, this one ending with marketing false.
        val denied = ticketUrl()
        assertTrue(denied, denied.endsWith(consent(false)))
    }
}
