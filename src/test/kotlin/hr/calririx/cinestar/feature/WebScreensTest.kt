/*
 * Drives the web-view screens inside a Compose activity with the app's full Koin wiring, then
 * inspects the WebView they create through Robolectric's shadow instead of rendering a page.
 * Helpers find that WebView by walking the activity's view tree. They fetch the JavaScript bridge
 * object registered on it to play the page's side of its calls, and read the last HTML loaded with
 * a base URL to see what local storage the screen injected. Koin and the realm start before each
 * test and are torn down after it in reverse order. Tests that need centers from the API sync
 * first.
 */
package hr.calririx.cinestar.feature

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.compose.enums.WebViewScreenTypeEnum
import hr.calririx.cinestar.common.compose.interfaces.WebAppInterface
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.highlights.di.highlightsModule
import hr.calririx.cinestar.feature.highlights.view.HighlightsScreen
import hr.calririx.cinestar.feature.webview.di.webViewModule
import hr.calririx.cinestar.feature.webview.view.CustomWebViewScreen
import hr.calririx.cinestar.feture.club.di.clubModule
import hr.calririx.cinestar.feture.club.view.ClubScreen
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web screen, Club and Highlights as the app's Koin modules wire them, the data synced from
 * the REST API stand-in (More and its links: AppStartTest). A WebView page is not rendered here: the tests read what the
 * screens hand the WebView (Robolectric's ShadowWebView).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebScreensTest {
    /**
     * Launches a plain ComponentActivity whose decor view the WebView search walks.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Resolves from the global Koin context that start fills; calling it before start or after
     * stop fails.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun start() {
        // The fake keystore is installed before anything is resolved from the modules. Robolectric
        // has no Android keystore provider of its own, and this gives any code that opens one a
        // provider.
        FakeAndroidKeyStore.install()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(mainModule, commonComposeModule, commonCoreModule, webViewModule, clubModule, highlightsModule,
                networkModule, databaseModule, sharedPrefsModule, coreModule)
        }
        get<Database>().startRealm()
    }

    @After
    fun stop() {
        get<Database>().closeRealm()
        stopKoin()
    }

    /**
     * Forces a sync and fails the test unless the first result is Either.Success, so later reads
     * see synced centers.
     */
    private fun sync() = runBlocking { assertTrue(get<SyncUseCase>().sync(true).first() is Either.Success) }

    private fun webView(): WebView {
        // Depth-first search: a WebView returns itself, and a ViewGroup searches its children in
        // order, keeping the first hit. Any other view gives null.
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        // The WebView is created during composition, so the search is retried for up to five
        // seconds before the non-null assertion below.
        compose.waitUntil(5_000) { find(compose.activity.window.decorView) != null }
        return find(compose.activity.window.decorView)!!
    }

    /**
     * The screen registers its bridge under the name AndroidInterface. The cast fails if an object
     * of another type is registered there.
     */
    private fun bridge() = shadowOf(webView()).getJavascriptInterface("AndroidInterface") as WebAppInterface

    /**
     * The data and base URL of the most recent loadDataWithBaseURL call; the tests expect the
     * injected localStorage.setItem statements in that data.
     */
    private fun loaded() = shadowOf(webView()).lastLoadDataWithBaseURL

    private fun webScreen(url: String) {
        // waitForIdle lets composition create the WebView and register the bridge before a test
        // calls into it.
        compose.setContent { ApplicationTheme { CustomWebViewScreen(Destination.ROOT, "Ulaznice", url, WebViewScreenTypeEnum.TICKET) } }
        compose.waitForIdle()
    }

    @Test
    fun theBridgesLoginAndLogoutChangeTheKeptLoginState() {
        webScreen("https://cinema.example/ulaznice")
        // The login-state flow is obtained once and read again after each bridge call.
        val loggedIn = get<UserLoginUseCase>().getUserLoggedIn()

        // The page first sends a token entry to keep, then the login callback with a date. After
        // both, the kept state reads as logged in.
        bridge().sendDataToAndroid("cinews-tokens", "{\"accessToken\":\"a\"}")
        bridge().sendLoginCallbackToAndroid("2030-01-01")
        assertTrue(runBlocking { loggedIn.first() })

        // The logout callback must undo the login state.
        bridge().sendLogoutCallbackToAndroid()
        // Idling lets work started by the callback finish before the state is read.
        compose.waitForIdle()
        assertFalse(runBlocking { loggedIn.first() })
        // Logout also clears the kept local storage, which then reads as an empty map.
        assertEquals(emptyMap<String, String>(), runBlocking { get<WebViewLocalStorageUseCase>().getWebViewLocalStorageData().first() })
    }

    @Test
    fun localStorageSentByThePageIsKeptAndHandedToTheNextPage() {
        // A compose state drives key(page), so changing it disposes the screen and composes a new
        // one for the new URL instead of reusing the old one.
        var page by mutableIntStateOf(1)
        compose.setContent {
            ApplicationTheme { key(page) { CustomWebViewScreen(Destination.ROOT, "", "https://cinema.example/$page", WebViewScreenTypeEnum.MORE) } }
        }
        compose.waitForIdle()
        // The first page hands over one entry to keep.
        bridge().sendDataToAndroid("cinews-tokens", "token-1")

        page = 2
        compose.waitForIdle()
        // The new screen loads its own URL as the base.
        assertEquals("https://cinema.example/2", loaded().baseUrl)
        // The new screen injects the entry the first page sent as a localStorage.setItem
        // statement. The loaded data is the failure message, so a mismatch shows what was
        // injected.
        assertTrue(loaded().data, loaded().data.contains("localStorage.setItem(\"cinews-tokens\", \"token-1\");"))
    }

    @Test
    fun clubLoadsItsPageForTheDefaultCentreWithTheKeptLocalStorage() {
        // The sync fills the centers that the default city is looked up in.
        sync()
        // The default city and the kept storage are both set before the screen is composed, so its
        // first load carries both.
        get<CenterUseCase>().setDefaultCity("Zagreb")
        get<WebViewLocalStorageUseCase>().saveWebViewLocalStorageData("cinews-tokens" to "token-1")

        compose.setContent { ApplicationTheme { ClubScreen() } }
        compose.waitForIdle()

        // Only the ending is checked. It holds the landing-page path and a query with the default
        // city's center code, the language and the login page.
        assertTrue(loaded().baseUrl, loaded().baseUrl.endsWith("/landingpage?center=zg-centar&language=ks&page=login"))
        assertTrue(loaded().data.contains("localStorage.setItem(\"cinews-tokens\", \"token-1\");"))
    }

    @Test
    fun highlightsLoadsItsPage() {
        compose.setContent { ApplicationTheme { HighlightsScreen() } }
        compose.waitForIdle()
        // Highlights loads its page with a plain URL, so lastLoadedUrl is read rather than the
        // data-with-base-URL call.
        assertEquals("https://cinema.example/pikat-kryesore/1789?mobile=1", shadowOf(webView()).lastLoadedUrl)
    }
}
