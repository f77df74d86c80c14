/*
 * Implements AppNavigator by wrapping every request in a NavigationIntent and putting it on a
 * single channel, which is the only state the class holds. navigateBack and navigateTo hand the
 * intent over with the suspending send. The try variants call trySend instead, so they work
 * outside a coroutine, and they ignore its result.
 */
package hr.calririx.cinestar.navigation

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class AppNavigatorImpl : AppNavigator {
    /**
     * Unlimited capacity means the buffer never fills, so send does not suspend and trySend
     * succeeds while the channel stays open. The overflow setting never comes into play.
     */
    override val navigationChannel: Channel<NavigationIntent> = Channel(
        capacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    override suspend fun navigateBack(route: String?, inclusive: Boolean) {
        navigationChannel.send(NavigationIntent.NavigateBack(route, inclusive))
    }

    override fun tryNavigateBack(route: String?, inclusive: Boolean) {
        navigationChannel.trySend(NavigationIntent.NavigateBack(route, inclusive))
    }

    override suspend fun navigateTo(
        route: String?,
        popUpToRoute: String?,
        inclusive: Boolean,
        isSingleTop: Boolean,
        shouldRestoreState: Boolean
    ) {
        navigationChannel.send(
            NavigationIntent.NavigateTo(
                route,
                popUpToRoute,
                inclusive,
                isSingleTop,
                shouldRestoreState
            )
        )
    }

    override fun tryNavigateTo(
        route: String?,
        popUpToRoute: String?,
        inclusive: Boolean,
        isSingleTop: Boolean,
        shouldRestoreState: Boolean
    ) {
        navigationChannel.trySend(
            NavigationIntent.NavigateTo(
                route,
                popUpToRoute,
                inclusive,
                isSingleTop,
                shouldRestoreState
            )
        )
    }
}
