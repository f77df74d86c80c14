package hr.calririx.cinestar.feature.movies.navigation

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class MoviesRouter(
    private val moviesAppNavigator: AppNavigator,
    private val homeAppNavigator: AppNavigator
) {
    /**
     * Format and date default to null, so details can be opened by id alone; null goes into the
     * route as an empty segment.
     */
    internal fun navigateToMovieDetails(id: Int, format: String? = null, date: String? = null) {
        moviesAppNavigator.tryNavigateTo(Destination.MovieDetailsScreen(id, format.orEmpty(), date.orEmpty()))
    }

    /**
     * Back uses the home navigator, not the movies one.
     */
    internal fun navigateBack() {
        homeAppNavigator.tryNavigateBack()
    }
}
