/*
 * Holds the composable bodies the home navigation graph draws for its two destinations, each
 * receiving the back-stack entry as its lambda argument.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.feature.moviedetails.view.MovieDetailsScreen

object HomeNavHostComposables {
    internal val homeDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HomeScreen()
    }
    /**
     * If the entry has no arguments, the safe call yields null for orZero to resolve. The route
     * strings are fixed.
     */
    internal val movieDetailsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { homeBackStackEntry ->
        val args = homeBackStackEntry.arguments
        MovieDetailsScreen(
            movieId = args?.getInt("id").orZero(),
            route = "HOME_TAB",
            webRoute = "ROOT"
        )
    }
}
