/*
 * Wrappers over Navigation Compose's NavHost and composable that take a Destination instead of a
 * route string and always use its fullRoute. Both the host's start destination and every
 * registered screen go through fullRoute, so the start destination matches exactly the pattern
 * registered for it. Callers build the graph by calling composable(destination) inside the NavHost
 * builder.
 */
package hr.calririx.cinestar.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost as ComposeNavHost
import androidx.navigation.compose.composable as composableRoute

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: Destination,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    // Passing fullRoute makes the start destination match the pattern that composable() registers
    // for it, placeholders included.
    ComposeNavHost(
        navController = navController,
        startDestination = startDestination.fullRoute,
        modifier = modifier,
        route = route,
        builder = builder
    )
}

/**
 * Arguments, deep links and content pass through unchanged; only the route comes from the
 * destination.
 */
fun NavGraphBuilder.composable(
    destination: Destination,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The route is registered under fullRoute, so each entry in arguments should be named after
    // one of the destination's placeholders.
    composableRoute(
        route = destination.fullRoute,
        arguments = arguments,
        deepLinks = deepLinks,
        content = content
    )
}
