/*
 * Builds the root navigation graph inside a full-size box. A navigator taken from Koin feeds its
 * navigation requests to the root controller, and the NavHost maps four destinations to their
 * screens. Snack messages from a shared listener are handled after the graph in the same box. The
 * Home tab nests the bottom-bar graph, and the web view route turns its string arguments back into
 * the screen's parameters.
 */
package com.calririx.navgraphs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import hr.calririx.cinestar.common.compose.enums.WebViewScreenTypeEnum
import hr.calririx.cinestar.common.compose.util.snack.SnackEffects
import hr.calririx.cinestar.feature.citypicker.view.CityPickerScreen
import hr.calririx.cinestar.feature.splash.view.SplashScreen
import hr.calririx.cinestar.feature.webview.view.CustomWebViewScreen
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavHost
import hr.calririx.cinestar.navigation.NavigationEffects
import hr.calririx.cinestar.navigation.composable
import org.koin.compose.koinInject
import org.koin.core.qualifier.qualifier

/**
 * The navigator defaults to Koin's binding qualified "ROOT". A non-default destination must be one
 * of the four registered below, or NavHost has no start route.
 */
@Composable
fun RootNavGraph(
    modifier: Modifier = Modifier,
    rootNavController: NavHostController,
    destination: Destination = Destination.SplashScreen,
    navigator: AppNavigator = koinInject<AppNavigator>(qualifier("ROOT")),
    listener: SnackListener = koinInject<SnackListener>(),
) {
    // Box children are drawn in order, later over earlier, so anything SnackEffects draws lies
    // above the graph.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // Navigation requests sent on this navigator's channel are applied to rootNavController.
        NavigationEffects(navigationChannel = navigator.navigationChannel, navHostController = rootNavController)

        // HomeTab shows StartupScreen. WebViewScreen routes must carry title, url and type as
        // strings.
        NavHost(
            navController = rootNavController,
            startDestination = destination,
            builder = {
                composable(destination = Destination.SplashScreen, content = { SplashScreen() })
                composable(destination = Destination.CityPickerScreen, content = { CityPickerScreen() })
                composable(destination = Destination.HomeTab, content = { StartupScreen() })
                composable(
                    destination = Destination.WebViewScreen,
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType },
                        navArgument("url") { type = NavType.StringType },
                        navArgument("type") { type = NavType.StringType },
                    ),
                    content = { WebScreen(it) }
                )
            })

        // Shows messages sent on the listener's snack channel.
        SnackEffects(listener.snackChannel)
    }
}

/**
 * The Home tab's root: the bottom-bar tabs in MainNavHost.
 */
@Composable
private fun StartupScreen() {
    // Called with no arguments, so MainNavHost runs on its own defaults and gets nothing from the
    // root graph.
    MainNavHost()
}

/**
 * The full-screen web view for the url, title and type its route carries.
 */
@Composable
private fun WebScreen(entry: NavBackStackEntry) {
    // arguments is null when the entry carries none; every read below then falls back to an empty
    // string.
    val arguments = entry.arguments
    // Destination.TITLE, URL and TYPE must equal the "title", "url" and "type" names registered
    // for the route, or each read is null. The type string must match a WebViewScreenTypeEnum name
    // exactly, since valueOf throws IllegalArgumentException otherwise, including for the empty
    // string that a missing argument becomes.
    CustomWebViewScreen(
        route = Destination.ROOT,
        title = arguments?.getString(Destination.TITLE).orEmpty(),
        url = arguments?.getString(Destination.URL).orEmpty(),
        type = WebViewScreenTypeEnum.valueOf(arguments?.getString(Destination.TYPE).orEmpty()),
    )
}
