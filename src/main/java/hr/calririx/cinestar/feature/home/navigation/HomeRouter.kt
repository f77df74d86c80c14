/*
 * Wraps an AppNavigator so home-feature code can ask for the movie details screen or the movies
 * tab by id or format name, without building Destination values itself.
 */
package hr.calririx.cinestar.feature.home.navigation

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class HomeRouter(private val appNavigator: AppNavigator) {
    internal fun navigateToMovieDetails(id: Int) {
        appNavigator.tryNavigateTo(Destination.MovieDetailsScreen(id))
    }

    internal fun navigateToMovies(formatName: String) {
        appNavigator.tryNavigateTo(Destination.MoviesTab(formatName))
    }
}
