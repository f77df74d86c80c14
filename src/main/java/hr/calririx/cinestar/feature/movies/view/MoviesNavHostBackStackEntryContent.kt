/*
 * Opens MovieDetailsScreen for a movies back stack entry, passing its id, format and date
 * arguments plus the fixed strings MOVIES_TAB and ROOT.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.feature.moviedetails.view.MovieDetailsScreen

@Composable
internal fun AnimatedContentScope.MoviesNavHostBackStackEntryContent(moviesBackStackEntry: NavBackStackEntry) {
    with(moviesBackStackEntry.arguments) {
        // A null arguments bundle or a missing key gives empty strings for format and date, and
        // the id goes through orZero.
        MovieDetailsScreen(
            this?.getInt("id").orZero(),
            this?.getString("format") ?: "",
            this?.getString("date") ?: "",
            "MOVIES_TAB",
            "ROOT"
        )
    }
}
