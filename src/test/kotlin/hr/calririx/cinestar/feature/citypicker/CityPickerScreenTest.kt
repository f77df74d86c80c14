/*
 * Shows the city picker screen on the app's Koin modules. It checks what the screen lists, what a
 * pick stores and where the pick navigates, and how errors are reported. Each test calls
 * showPicker itself, which does the following in order: it points the network layer at a base URL
 * through a system property, starts Koin with optional override modules, and opens the realm. It
 * then syncs, but only for the configured API URL, and composes the screen. stop restores the
 * property and tears everything down in reverse. Every wait idles Robolectric's main looper on
 * each poll, and navigation is observed by draining the root navigator's channel.
 */
package hr.calririx.cinestar.feature.citypicker

import com.calririx.di.mainModule
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.common.core.errorhandling.NetworkException
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import hr.calririx.cinestar.core.center.domain.usecase.CenterUseCaseImpl
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.citypicker.di.cityPickerModule
import hr.calririx.cinestar.feature.citypicker.view.CityPickerScreen
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavigationIntent
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The picker as cityPickerModule builds its view model, over the app's data modules and the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h1000dp")
class CityPickerScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The URL configured for the run is read once, at construction. It is both the default base
     * URL and the value restored after every test.
     */
    private val apiUrl = System.getProperty("cinestar.api.url")
    private lateinit var koin: Koin
    /**
     * A getter, so each use resolves from the current test's Koin instance; showPicker must have
     * run first.
     */
    private val navigator get() = koin.get<AppNavigator>(qualifier("ROOT"))

    private fun showPicker(baseUrl: String = apiUrl, vararg overrides: Module) {
        // The property is set before startKoin, so the network module resolved below sees the
        // chosen base URL.
        System.setProperty("cinestar.api.url", baseUrl)
        FakeAndroidKeyStore.install()
        koin = startKoin {
            androidContext(context)
            // Overrides come last, so their definitions replace earlier ones of the same type, as
            // the failing-use-case test needs.
            modules(mainModule, commonCoreModule, cityPickerModule, networkModule, databaseModule, sharedPrefsModule, coreModule, *overrides)
        }.koin
        koin.get<Database>().startRealm()
        // Any other base URL marks a test that wants an empty database, so no sync is attempted.
        if (baseUrl == apiUrl) runBlocking { koin.get<SyncUseCase>().sync(shouldForceUpdate = true).first() }
        compose.setContent { ApplicationTheme { CityPickerScreen() } }
    }

    @After
    fun stop() {
        // Restored first, so a test that pointed at another URL can't affect the next one.
        System.setProperty("cinestar.api.url", apiUrl)
        koin.get<Database>().closeRealm()
        stopKoin()
    }

    private fun awaitMain(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Robolectric runs posted main-thread work only when the looper is idled, so each poll
        // idles it before checking.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Clicks the node with the text, then polls the channel with a non-blocking tryReceive until
     * an intent arrives. The wait fails after ten seconds.
     */
    private fun clickAndAwaitRoute(text: String): NavigationIntent {
        compose.onNodeWithText(text).performClick()
        var intent: NavigationIntent? = null
        awaitMain {
            intent = navigator.navigationChannel.tryReceive().getOrNull()
            intent != null
        }
        // Non-null here, because awaitMain returns only once a receive produced an intent.
        return intent!!
    }

    /**
     * True when at least one node shows the text; unlike onNodeWithText, it doesn't fail when none
     * or several match.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsCitiesAndTheirCentersAndKeepsThePickThenGoesHome() {
        showPicker()
        // Rijeka being shown marks the list as loaded.
        awaitMain { shown("Rijeka") }
        // Zagreb has two centers, Centar and Istok, so both are listed under it.
        listOf("Zagreb", "Centar", "Istok", "Split").forEach { compose.onNodeWithText(it).assertExists() }
        // A city with a single center lists no center row.
        compose.onAllNodesWithText("Split").assertCountEquals(1)
        val centers = koin.get<CenterUseCase>()

        // A center pick and a city pick must both send this same intent to the home tab.
        val home = NavigationIntent.NavigateTo(Destination.HomeTab.fullRoute, Destination.CityPickerScreen.fullRoute, true)
        // Picking a center stores both its city and the center as id to name; Istok is center 2.
        assertEquals(home, clickAndAwaitRoute("Istok"))
        runBlocking {
            assertEquals("Zagreb", centers.getDefaultCity().first())
            assertEquals(2 to "Istok", centers.getDefaultCenter().first())
        }

        // Picking a single-center city stores that city and clears the default center, so the
        // earlier Istok pick reads back as null.
        assertEquals(home, clickAndAwaitRoute("Split"))
        runBlocking {
            assertEquals("Split", centers.getDefaultCity().first())
            assertEquals(null, centers.getDefaultCenter().first())
        }
    }

    @Test
    fun noCentersAndNoNetworkShowTheNetworkError() {
        // A base URL the test expects every request to fail on. showPicker skips the sync for it,
        // so no centers are stored.
        showPicker(baseUrl = "http://127.0.0.1:9/API/")
        // Robolectric's shadow connectivity manager keeps the registered network callbacks, so the
        // test can invoke them itself.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The network layer's callback, then the picker's once it has found no centers.
        awaitMain { connectivity.networkCallbacks.size > 1 }
        // Reporting a network as available to every callback makes the picker try to fetch again.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The refetch fails: its error ends the spinner
        awaitMain { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        // Once the network is lost, the picker must show the internet error text.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        awaitMain { shown(context.getString(hr.calririx.cinestar.common.compose.R.string.internet_exception)) }
    }

    @Test
    fun readingTheCitiesFailingShowsTheError() {
        // Overrides the center use case with one that delegates everything to the real
        // implementation except the cities query. That query's flow throws NetworkException when
        // collected.
        showPicker(overrides = arrayOf(module {
            single<CenterUseCase> { object : CenterUseCase by CenterUseCaseImpl(get()) {
                override fun getCitiesAndCenters() = flow<List<CitiesWithCentersModel>> { throw NetworkException() }
            } }
        }))
        // A NetworkException from the query is shown with the same internet error string as a lost
        // connection.
        awaitMain { shown(context.getString(hr.calririx.cinestar.common.compose.R.string.internet_exception)) }
    }
}
