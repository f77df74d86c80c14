/*
 * Defines the calls that screens use to request navigation. Each request becomes a
 * NavigationIntent on navigationChannel, for whichever code collects it.
 */
package hr.calririx.cinestar.navigation

import kotlinx.coroutines.channels.Channel

interface AppNavigator {
    val navigationChannel: Channel<NavigationIntent>
    suspend fun navigateBack(route: String? = null, inclusive: Boolean = false)
    /**
     * Non-suspending counterpart of navigateBack, so it can be called outside a coroutine.
     */
    fun tryNavigateBack(route: String? = null, inclusive: Boolean = false)
    suspend fun navigateTo(
        route: String? = null,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false,
        shouldRestoreState: Boolean = false
    )

    fun tryNavigateTo(
        route: String? = null,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false,
        shouldRestoreState: Boolean = false
    )
}
