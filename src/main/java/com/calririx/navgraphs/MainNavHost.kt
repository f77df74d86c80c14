/*
 * Builds the app's top-level screen: a Scaffold whose animated bottom bar sits over a nav host
 * with the home, movies, club, highlights and more destinations. Child nav hosts report their
 * current route through setVisibility, and the bar is hidden only when that route appears in
 * hiddenBottomBarRoutes. A home-tab reselect is passed as a flag: the bar sets it, HomeNavHost
 * reads it and clears it through its callback. The same controller is shared by the bar, NavHost
 * and NavigationEffects.
 */
package com.calririx.navgraphs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import hr.calririx.cinestar.common.compose.constants.TimeConstants

import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.feature.highlights.view.HighlightsScreen
import hr.calririx.cinestar.feature.home.view.HomeNavHost
import hr.calririx.cinestar.feature.more.view.MoreNavHost
import hr.calririx.cinestar.feature.movies.view.MoviesNavHost
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavHost
import hr.calririx.cinestar.navigation.NavigationEffects
import hr.calririx.cinestar.navigation.composable
import hr.calririx.cinestar.feture.club.view.ClubScreen

import org.koin.compose.koinInject
import org.koin.core.qualifier.qualifier

@Composable
fun MainNavHost(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    destination: Destination = Destination.HomeTab,
    // Routes on which the bottom bar is hidden
    hiddenBottomBarRoutes: List<String> = listOf(
        Destination.MovieDetailsScreen.fullRoute,
        Destination.VideoScreen.fullRoute,
    ),
    navigator: AppNavigator = koinInject(qualifier("MAIN")),
) {
    // Observed as state, so the bottom bar recomposes with the new entry after every navigation.
    val backStackEntry by controller.currentBackStackEntryAsState()

    // Saveable, so a hidden bar stays hidden after recreation instead of reappearing.
    var isBottomBarVisible by rememberSaveable { mutableStateOf(true) }

    // A one-shot flag that is not saveable, so after recreation it starts false and no reselect is
    // replayed.
    var homeReselect by remember { mutableStateOf(false) }

    // Null or blank routes leave the bar as it is. For example, Destination.VideoScreen.fullRoute
    // hides it, and any other non-blank route shows it again.
    val setVisibility: (String?) -> Unit = { route ->
        if (!route.isNullOrBlank()) {
            // Exact string match against full route patterns, so only routes listed in hiddenBottomBarRoutes hide
            // the bar.
            isBottomBarVisible = route !in hiddenBottomBarRoutes
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            AnimatedVisibility(
                visible = isBottomBarVisible,
                enter = slideInVertically(tween(TimeConstants.DURATION_300, easing = LinearOutSlowInEasing)) { it },
                exit = slideOutVertically(tween(TimeConstants.DURATION_300, easing = LinearEasing)) { it }
            ) {
                // Gets the same controller as NavHost, so tab taps change this host's back stack.
                BottomNavigationBar(
                    mainNavController = controller,
                    entry = backStackEntry,
                    shouldReselectHomeTabTrigger = { homeReselect = true }
                )
            }
        },
        containerColor = AppTheme.colorScheme.background,
    ) {
        // Hands the injected navigator's channel and this controller to NavigationEffects, so
        // navigation requested through that navigator targets this host.
        NavigationEffects(navigator.navigationChannel, controller)
        // Starts at the destination parameter, which is HomeTab unless the caller passes another.
        NavHost(controller, startDestination = destination, builder = {

            composable(Destination.HomeTab) {
                HomeNavHost(
                    onBottomNavVisibilityChange = setVisibility,
                    homeReselected = homeReselect,
                    shouldReselectHome = {homeReselect = false},
                )
            }

            composable(Destination.MoviesTab, arguments = listOf(navArgument("format_name") { type = NavType.StringType })) {
                // When the argument holds the unfilled placeholder, such as the braces-wrapped
                // name, the result is null. A missing argument also gives null, and a real format
                // name is passed through as it is.
                MoviesNavHost(
                    // the bottom bar navigates to the route's pattern, whose placeholder is no format
                    format = it.arguments?.getString(Destination.FORMAT_NAME)?.takeIf { format -> format != "{${Destination.FORMAT_NAME}}" },
                    onBottomNavVisibilityChange = setVisibility,
                )
            }

            composable(Destination.ClubScreen) { ClubScreen() }

            composable(Destination.HighlightsScreen) { HighlightsScreen() }

            composable(Destination.MoreTab) { MoreNavHost() }
        })
    }
}
