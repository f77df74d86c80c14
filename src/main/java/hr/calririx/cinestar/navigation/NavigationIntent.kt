/*
 * Describes the navigation requests read by NavigationEffects: a forward move with back-stack
 * options, or a pop back.
 */
package hr.calririx.cinestar.navigation

sealed interface NavigationIntent {
    data class NavigateTo(
        val route: String? = null,
        val popUpToRoute: String? = null,
        val inclusive: Boolean = false,
        val isSingleTop: Boolean = false,
        val shouldRestoreState: Boolean = false
    ) : NavigationIntent

    data class NavigateBack(
        val route: String? = null,
        val inclusive: Boolean = false,
    ) : NavigationIntent
}
