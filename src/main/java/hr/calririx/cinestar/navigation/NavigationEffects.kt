/*
 * Applies navigation intents received from a channel to the NavHostController while this
 * composable is in composition, navigating forward with back-stack options or popping the stack;
 * intents arriving while the hosting Activity finishes are dropped.
 */
package hr.calririx.cinestar.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

@Composable
fun NavigationEffects(
    navigationChannel: Channel<NavigationIntent>,
    navHostController: NavHostController
) {
    // Null when the context is not an Activity; then no intent is skipped.
    val activity = LocalContext.current as? Activity

    // Collection restarts if any key changes; receiveAsFlow hands each intent to one collector
    // only.
    LaunchedEffect(activity, navHostController, navigationChannel) {
        navigationChannel.receiveAsFlow().collect { intent ->
            if (activity?.isFinishing == true) return@collect

            when (intent) {
                is NavigationIntent.NavigateTo -> {
                    navHostController.navigate(intent.route ?: "") {
                        launchSingleTop = intent.isSingleTop
                        // Inclusive and state flags apply only when popUpToRoute is set.
                        intent.popUpToRoute?.let { route ->
                            popUpTo(route) {
                                inclusive = intent.inclusive
                                saveState = intent.shouldRestoreState
                            }
                            restoreState = intent.shouldRestoreState
                        }
                    }
                }

                is NavigationIntent.NavigateBack -> {
                    // Pops to the given route without saving state; otherwise pops just the top
                    // entry.
                    if (intent.route != null) {
                        navHostController.popBackStack(
                            intent.route,
                            intent.inclusive,
                            saveState = false
                        )
                    } else {
                        navHostController.popBackStack()
                    }
                }
            }
        }
    }
}
