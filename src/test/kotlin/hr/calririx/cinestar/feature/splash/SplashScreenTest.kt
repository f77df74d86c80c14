/*
 * Runs the splash screen on the app's data modules and checks which navigation intent it sends on
 * the root navigator. One path starts from an empty database: the splash waits for the network,
 * the test fires the registered connectivity callbacks, and then the test checks the home route
 * and the stored default city. The other path syncs and sets a city first, so the splash should
 * route home without waiting. Both paths share one helper, which composes the splash, moves the
 * compose clock forward and polls the navigator's channel while draining the main looper.
 */
package hr.calririx.cinestar.feature.splash

import com.calririx.di.mainModule
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.splash.di.splashModule
import hr.calririx.cinestar.feature.splash.view.SplashScreen
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavigationIntent
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The splash as splashModule builds it, over the app's data modules and the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashScreenTest {
    /**
     * Its mainClock is advanced by hand so the splash's time-based work needs no real waiting.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set in start() from the application that startKoin returns; reading it earlier throws.
     */
    private lateinit var koin: Koin
    /**
     * Resolved on each use, from the container of the current test.
     */
    private val navigator get() = koin.get<AppNavigator>(qualifier("ROOT"))

    @Before
    fun start() {
        // Must precede the first resolution of the encrypted shared preferences.
        FakeAndroidKeyStore.install()
        koin = startKoin {
            androidContext(context)
            modules(mainModule, commonCoreModule, splashModule, networkModule, databaseModule, sharedPrefsModule, coreModule)
        }.koin
        // No sync here, so the database starts empty unless a test syncs it itself.
        koin.get<Database>().startRealm()
    }

    @After
    fun stop() {
        // Closed before Koin stops, since the Database comes from Koin.
        koin.get<Database>().closeRealm()
        stopKoin()
    }

    /**
     * Each poll first runs the tasks posted to the main looper, so work posted there, such as
     * connectivity callbacks or main-thread coroutines, can advance; polling stops after ten
     * seconds.
     */
    private fun awaitMain(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Composes the splash, advances the composition clock by 2,100 ms, runs the hook, then polls
     * until the root navigator has an intent.
     */
    private fun showSplashAndAwaitRoute(beforeRoute: () -> Unit = {}): NavigationIntent {
        compose.setContent { ApplicationTheme { SplashScreen() } }
        compose.mainClock.advanceTimeBy(2_100)
        beforeRoute()
        var intent: NavigationIntent? = null
        awaitMain {
            intent = navigator.navigationChannel.tryReceive().getOrNull()
            intent != null
        }
        // The poll ends only once intent is non-null, but a captured var cannot be smart-cast,
        // hence the assertion.
        return intent!!
    }

    @Test
    fun emptyDatabaseWaitsForNetworkThenKeepsFirstCentersCityAndGoesHome() {
        val intent = showSplashAndAwaitRoute {
            val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
            // The network layer's callback, then the splash's once it has found no centers.
            awaitMain { connectivity.networkCallbacks.size > 1 }
            // The channel is still empty, so the splash has not routed without centers.
            assertTrue("no route before the centers arrive", navigator.navigationChannel.isEmpty)
            // Every registered callback, the network layer's and the splash's, is told that a
            // network with id 1 is available.
            connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        }
        // The expected intent is built from the home route, the splash route and true.
        assertEquals(NavigationIntent.NavigateTo(Destination.HomeTab.fullRoute, Destination.SplashScreen.fullRoute, true), intent)
        // The first center's city was stored as the default.
        assertEquals("Zagreb", runBlocking { koin.get<CenterUseCase>().getDefaultCity().first() })
    }

    @Test
    fun keptCentersAndDefaultCityGoStraightHome() {
        // Forces the centers into the database before the splash is shown.
        runBlocking { koin.get<SyncUseCase>().sync(shouldForceUpdate = true).first() }
        koin.get<CenterUseCase>().setDefaultCity("Split")
        val intent = showSplashAndAwaitRoute()
        // Only the route is compared here.
        assertEquals(Destination.HomeTab.fullRoute, (intent as NavigationIntent.NavigateTo).route)
    }
}
