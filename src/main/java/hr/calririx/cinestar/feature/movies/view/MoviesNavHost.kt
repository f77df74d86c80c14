/*
 * Builds the movies tab's own navigation graph, starting on the movies list, with a details screen
 * that takes integer id plus string format and date arguments. The injected navigator's channel is
 * passed with this controller to NavigationEffects, and each route change is reported to the
 * caller for bottom bar visibility.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.NavType
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavHost
import hr.calririx.cinestar.navigation.NavigationEffects
import hr.calririx.cinestar.navigation.composable

import org.koin.compose.koinInject
import org.koin.core.qualifier.qualifier

/**
 * format reaches only the list screen, and navigator defaults to the Koin instance under the
 * MOVIES_TAB qualifier.
 */
@Composable
fun MoviesNavHost(
    format: String? = null,
    onBottomNavVisibilityChange: (route: String?) -> Unit,
    navigator: AppNavigator = koinInject(qualifier("MOVIES_TAB")),
) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null until the back stack has an entry, so the callback may first receive null.
    val route = navBackStackEntry?.destination?.route
    // Keyed on route, so the callback runs once per route change rather than on every
    // recomposition.
    LaunchedEffect(route) {
        onBottomNavVisibilityChange(route)
    }
    NavigationEffects(
        navigationChannel = navigator.navigationChannel,
        navHostController = navController
    )

    NavHost(
        navController = navController,
        startDestination = Destination.MoviesScreen,
        builder = {
            composable(Destination.MoviesScreen) {
                MoviesScreen(format)
            }
            composable(
                Destination.MovieDetailsScreen,
                arguments = listOf(
                    navArgument("id") { type = NavType.IntType },
                    navArgument("format") { type = NavType.StringType },
                    navArgument("date") { type = NavType.StringType }
                )
            ) {
                // The details content receives the whole back stack entry, where the three
                // declared arguments are stored.
                MoviesNavHostBackStackEntryContent(it)
            }
        },
    )
}
