/*
 * Checks that intents sent on a navigator's channel move a real navigation graph, with the
 * intents' arguments reaching the back stack entries. A navigator and a small three-screen graph
 * are composed with NavigationEffects watching the channel. The test then sends a forward intent,
 * a back intent and a forward intent whose values hold slashes and a query, and checks after each
 * one where the controller stands and what text is rendered.
 */
package hr.calririx.cinestar.navigation

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationEffectsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun navigatorIntentsDriveTheGraphWithTheirArguments() {
        // Built directly, with no Koin.
        val navigator = AppNavigatorImpl()
        // Assigned during composition, so it is only read after setContent has run.
        lateinit var controller: NavHostController
        compose.setContent {
            controller = rememberNavController()
            // The test relies on this turning each intent on the channel into a call on the
            // controller.
            NavigationEffects(navigator.navigationChannel, controller)
            // NavHost and composable resolve in this package and take Destination values rather
            // than route strings.
            NavHost(controller, startDestination = Destination.HomeTab) {
                composable(Destination.HomeTab) { Text("home") }
                composable(Destination.MovieDetailsScreen) { entry ->
                    Text("film " + entry.arguments?.getString(Destination.ID))
                }
                composable(Destination.WebViewScreen) { entry ->
                    Text(entry.arguments?.getString(Destination.TITLE) + " " + entry.arguments?.getString(Destination.URL))
                }
            }
        }
        // Forward with id 5 and format IMAX; waitForIdle lets the effect receive the intent and
        // navigate.
        navigator.tryNavigateTo(Destination.MovieDetailsScreen(5, "IMAX"))
        compose.waitForIdle()
        // currentDestination holds the route pattern, not the filled-in route.
        assertEquals(Destination.MovieDetailsScreen.fullRoute, controller.currentDestination?.route)
        compose.onNodeWithText("film 5").assertExists()
        // The format is not rendered, so it is read from the back stack entry's arguments.
        assertEquals("IMAX", controller.currentBackStackEntry?.arguments?.getString(Destination.FORMAT))

        // The back intent pops the details screen, leaving home on top.
        navigator.tryNavigateBack()
        compose.waitForIdle()
        assertEquals(Destination.HomeTab.fullRoute, controller.currentDestination?.route)

        // a web address and a title keep their slashes and query within their own segments
        navigator.tryNavigateTo(Destination.WebViewScreen("https://cinema.example/uvjeti?jezik=hr", "Uvjeti / pravila", "MORE"))
        compose.waitForIdle()
        // Title and address are joined with a space, so an exact match shows that both arrived
        // whole and unchanged.
        compose.onNodeWithText("Uvjeti / pravila https://cinema.example/uvjeti?jezik=hr").assertExists()
    }
}
