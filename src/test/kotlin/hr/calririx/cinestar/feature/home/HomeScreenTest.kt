/*
 * Checks the Home tab on the app's Koin modules after a forced sync, with Zagreb as the default
 * city. start builds one HomeViewModel from Koin before any screen is shown. Tests can then
 * compose the screen on it, drive it directly with onAction, and read its uiState. stop cancels
 * that model's scope before closing the realm and stopping Koin, so no collection outlives the
 * database. Every wait idles the main looper on each poll, and navigation is read by taking one
 * intent from the home tab navigator's channel without blocking. The last test checks
 * BannersCombineFlow on its own, over plain flows.
 */
package hr.calririx.cinestar.feature.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.sync.data.datasource.localdatasource.LastUpdateTimePrefsDataSource
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.home.di.homeModule
import hr.calririx.cinestar.feature.home.models.BannerTypeEnum
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import hr.calririx.cinestar.feature.home.view.HomeNavHost
import hr.calririx.cinestar.feature.home.view.HomeScreen
import hr.calririx.cinestar.feature.moviedetails.di.movieDetailsModule
import hr.calririx.cinestar.feature.movies.di.moviesModule
import hr.calririx.cinestar.feature.home.viewmodel.BannersCombineFlow
import hr.calririx.cinestar.feature.home.viewmodel.HomeActions
import hr.calririx.cinestar.feature.home.viewmodel.HomeViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavigationIntent
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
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
import org.koin.core.qualifier.qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Home tab and its screen on the app's Koin modules, after a sync from the REST API stand-in
 * (stubs/start.sh), with Zagreb as the default city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h1600dp")
class HomeScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Resolves from the global Koin context, optionally under a named qualifier such as the home
     * tab navigator's.
     */
    private inline fun <reified T : Any> get(name: String? = null): T = GlobalContext.get().get(name?.let { qualifier(it) })
    private lateinit var model: HomeViewModel

    // The movie grid: a lazy collection that doesn't scroll by itself
    private val inGrid = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo) and !hasScrollAction())
    /**
     * The grid's film numbers, in the order the model holds them.
     */
    private fun films() = model.uiState.value.moviesList.map { it.filmNumber }
    // The view model's flows deliver on the main looper, which Robolectric runs only when idled
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    /**
     * Takes at most one pending intent and returns its route only if it is a NavigateTo. An empty
     * channel or any other intent gives null.
     */
    private fun route() = (get<AppNavigator>("HOME_TAB").navigationChannel.tryReceive().getOrNull() as? NavigationIntent.NavigateTo)?.route

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(mainModule, commonComposeModule, commonCoreModule, networkModule, databaseModule, sharedPrefsModule, coreModule,
                homeModule, moviesModule, movieDetailsModule)
        }
        get<Database>().startRealm()
        // The sync runs to its first emission before the default city is set and the model is
        // built, so the model starts with both data and a city.
        runBlocking { get<SyncUseCase>().sync(shouldForceUpdate = true).first() }
        get<CenterUseCase>().setDefaultCity("Zagreb")
        // The model is resolved once here, so the screen and the test act on the same state.
        model = get()
    }

    private fun showScreen() {
        compose.setContent { ApplicationTheme { HomeScreen(model) } }
        // The screen counts as ready only once films, exactly two banners and at least one format
        // are all in the state.
        waitFor { films().isNotEmpty() && model.uiState.value.bannerList.size == 2 && model.uiState.value.formatList.isNotEmpty() }
    }

    @After
    fun stop() {
        // Cancelling the model's scope stops its collectors before the realm they read from is
        // closed.
        model.viewModelScope.cancel()
        get<Database>().closeRealm()
        stopKoin()
    }

    @Test
    fun showsTheStandInsBannersAndTheDefaultCitysFilmsLatestReleaseFirst() {
        showScreen()
        compose.onNodeWithText("ZVJEZDANA LUKA").assertExists()
        compose.onNodeWithText("NA PROGRAMU").assertExists()
        // The film banner carries film number 1001. The custom banner carries 0, since it points
        // to a page rather than a film.
        assertEquals(listOf(1001 to BannerTypeEnum.MOVIE, 0 to BannerTypeEnum.CUSTOM),
            model.uiState.value.bannerList.map { it.filmNumber to it.type })
        // 1004 and 1005 have no performances yet
        assertEquals(listOf(1003, 1002, 1001), films())
    }

    @Test
    fun pickingAnotherCityOrACentreInTheSheetChangesTheGrid() {
        showScreen()
        // The Kosovo build's header has no city chevron: the sheet is opened by its action
        model.onAction(HomeActions.OnCityClicked)
        // Split is picked from the sheet's list.
        compose.onNodeWithText("Split").performClick()
        // Split's grid holds films 1003 and 1001; the wait passes only when city and films have
        // both changed.
        waitFor { model.uiState.value.pickedCity == "Split" && films() == listOf(1003, 1001) }

        model.onAction(HomeActions.OnCityClicked)
        // Picking Centar keeps Zagreb as the city and narrows the grid to that center's films,
        // 1002 and 1001.
        compose.onNodeWithText("Centar").performClick()
        waitFor { model.uiState.value.pickedCenter == (1 to "Centar") && films() == listOf(1002, 1001) }
        assertEquals("Zagreb", model.uiState.value.pickedCity)
    }

    @Test
    fun theHomeTabOpensAFilmsDetails() {
        var route: String? = null
        // The whole tab nav host is composed, with a callback recording the route it reports,
        // since the details screen is reached through its navigation.
        compose.setContent { ApplicationTheme { HomeNavHost({ route = it }, homeReselected = false, shouldReselectHome = {}) } }
        // A clickable node inside the non-scrolling grid is taken as a film card.
        val film = hasClickAction() and inGrid
        waitFor { compose.onAllNodes(film).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(film)[0].performClick()
        // The route is checked only after text from the opened screen has appeared.
        waitFor { compose.onAllNodesWithText("MALI ZMAJ").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(Destination.MovieDetailsScreen.fullRoute, route)
    }

    @Test
    fun aFilmsBannerOpensItsDetailsByFilmNumberACustomOneItsPage() {
        showScreen()
        // Clicking the film banner sends that film's details destination, by film number, to the
        // home tab navigator.
        compose.onNodeWithText("ZVJEZDANA LUKA").performClick()
        assertEquals(Destination.MovieDetailsScreen(1001), route())
        // The custom banner is clicked through the action. Instead of navigating, it opens a web
        // sheet with its title and page URL.
        model.onAction(HomeActions.OnBannerClicked(model.uiState.value.bannerList[1]))
        waitFor { model.uiState.value.showBannerWebViewBottomSheet }
        assertEquals("Cine klub" to "https://club.cinema.example/", model.uiState.value.bannerWebViewData)
    }

    @Test
    fun resumeReReadsTheWebStorageAndSyncsOnceTheLastSyncIsOld() {
        showScreen()
        // Storage is changed after the screen has loaded, so only a re-read on resume can show it.
        get<WebViewLocalStorageUseCase>().saveWebViewLocalStorageData("cinews-tokens" to "t")
        val lastUpdate = get<LastUpdateTimePrefsDataSource>()
        // Marks the last sync as nine hours ago (9 × 3,600,000 ms), which the resume must treat as
        // old enough to sync.
        lastUpdate.lastUpdateTime = (System.currentTimeMillis() - 9 * 3_600_000).toString()
        model.onAction(HomeActions.OnResumeLifecycle)
        waitFor { model.uiState.value.localStorageData == mapOf("cinews-tokens" to "t") }
        // The sync started by the resume stores a new time, so the stored time falls within the
        // last minute.
        waitFor { System.currentTimeMillis() - lastUpdate.lastUpdateTime!!.toLong() < 60_000 }
    }

    @Test
    fun userIconOpensTheProfileSheetWithTheCitysLoginUrl() {
        showScreen()
        // The only clickable node outside any scrolling container is taken as the user icon;
        // onNode fails if there are none or several.
        compose.onNode(hasClickAction() and !hasAnyAncestor(hasScrollAction())).performClick()
        waitFor { model.uiState.value.showUserWebViewBottomSheet }
        // The profile sheet pairs the Profil title with the login landing page for Zagreb's center
        // code.
        assertEquals("Profil" to "https://iframe.shop.tickets.example/landingpage?center=zg-centar&language=ks&page=login",
            model.uiState.value.userWebViewData)
        compose.onNodeWithText("Profil").assertExists()
    }

    @Test
    fun combinedBannersHoldEachFlowsLatestBannerAcrossEmissionsAndCollections() {
        // Three banners, with ids and film numbers 0, 1 and 2.
        val (a, b, c) = listOf("A", "B", "C").mapIndexed { i, name -> BannerUiModel(id = i, name = name, filmNumber = i, bannerUrl = "") }
        // The first flow emits a then b and the second only c; the mutable list is the combiner's
        // shared state.
        val banners = BannersCombineFlow(arrayOf(flowOf(a, b), flowOf(c)), mutableListOf())
        // Each emission of the first flow yields the latest banner of every flow: a with c, then b
        // with c. Collecting twice must give the same two lists, so the second collection can't
        // see banners left in the list by the first.
        repeat(2) { assertEquals(listOf(listOf(a, c), listOf(b, c)), runBlocking { banners.toList() }) }
    }
}
