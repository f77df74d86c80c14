/*
 * Hosts the home tab's own navigation graph, which starts at the home screen and also holds movie
 * details and a nested movies host. Navigation requests arrive on the injected navigator's
 * channel, and NavigationEffects applies them to this tab's NavController. Each change of the
 * current route is reported to the caller, which can then show or hide the bottom bar. A change of
 * homeReselected pops back to the start destination when the movies tab is showing, and
 * shouldReselectHome is then invoked.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import hr.calririx.cinestar.feature.movies.view.MoviesNavHost
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavHost
import hr.calririx.cinestar.navigation.NavigationEffects
import hr.calririx.cinestar.navigation.composable

import org.koin.compose.koinInject
import org.koin.core.qualifier.qualifier

@Composable
fun HomeNavHost(
    onBottomNavVisibilityChange: (String?) -> Unit,
    navigator: AppNavigator = koinInject(qualifier("HOME_TAB")),
    homeReselected: Boolean,
    shouldReselectHome: () -> Unit,
) {
    val navController = rememberNavController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry.value?.destination?.route

    // When the home tab is reselected while the movies list is shown, return to the start destination
    LaunchedEffect(homeReselected) {
        val currentDestination = navController.currentDestination?.route
        val startDestination = navController.graph.findStartDestination().route

        // The start route is null-checked because popBackStack needs a non-null route, and
        // inclusive = false keeps the home screen itself on the stack.
        if (currentDestination == Destination.MoviesTab.fullRoute && startDestination != null) {
            navController.popBackStack(startDestination, inclusive = false)
        }

        // This runs on every run of the effect, including the first composition, whether or not a
        // pop happened.
        shouldReselectHome()
    }

    // This also runs on first composition, so the caller gets the initial route, which may be null
    // before the graph has an entry.
    LaunchedEffect(currentRoute) {
        onBottomNavVisibilityChange(currentRoute)
    }

    NavigationEffects(
        navigationChannel = navigator.navigationChannel,
        navHostController = navController,
    )

    NavHost(
        navController = navController,
        startDestination = Destination.HomeScreen,
    ) {
        composable(destination = Destination.HomeScreen) {
            HomeNavHostComposables.homeDestination(this, it)
        }

        composable(
            destination = Destination.MovieDetailsScreen,
            arguments = listOf(
                navArgument("id") { type = NavType.IntType },
                navArgument("format") { type = NavType.StringType },
                navArgument("date") { type = NavType.StringType },
            ),
        ) {
            HomeNavHostComposables.movieDetailsDestination(this, it)
        }

        // The nested host receives format_name as read from this entry's arguments, so it gets
        // null when the argument is missing.
        composable(
            destination = Destination.MoviesTab,
            arguments = listOf(
                navArgument("format_name") { type = NavType.StringType },
            ),
        ) { homeBackStackEntry ->
            MoviesNavHost(
                homeBackStackEntry.arguments?.getString("format_name"),
                onBottomNavVisibilityChange,
            )
        }
    }
}
