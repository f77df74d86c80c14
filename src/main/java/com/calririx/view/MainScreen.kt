/*
 * Builds the app's root screen. It collects the view model's UI state, sends each resume event and
 * each update-sheet button press to the view model as an action, and draws the root navigation
 * graph. An update sheet can slide over that graph from the bottom. The shouldShowUpdateScreen
 * flag controls both the sheet's visibility and the blur on the content beneath it.
 */
package com.calririx.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calririx.navgraphs.RootNavGraph
import com.calririx.view.components.GlobalUpdateChecker
import com.calririx.viewmodel.MainAction
import com.calririx.viewmodel.MainViewModel
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.util.BarUtil
import hr.calririx.cinestar.common.compose.util.LifecycleUtil
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen(
    model: MainViewModel = koinViewModel(),
    ) {

    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background appear on return.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Remembered so the same controller, and its back stack, survives recompositions such as
    // toggling the update sheet.
    val rootNavController = rememberNavController()

    BarUtil.StatusBarColor()
    // Only ON_RESUME is mapped, so the view model is told about every return to the foreground.
    LifecycleUtil.LifecycleListener(
        mapOf(Lifecycle.Event.ON_RESUME to { model.onAction(MainAction.OnResumeLifecycle) }),
    )

    Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colorScheme.background) {
        // Blur the content behind the update sheet while it is shown
        val modifier =
            if (uiState.shouldShowUpdateScreen) Modifier.blur(AppTheme.radius.medium) else Modifier

        MainScreenContent(rootNavController, modifier)
        // Declared after the content so the sheet draws above it; the { it } offset starts and
        // ends the slide one full sheet height below its place.
        AnimatedVisibility(
            visible = uiState.shouldShowUpdateScreen,
            enter = slideInVertically(animationSpec = tween()) { it },
            exit = slideOutVertically(animationSpec = tween()) { it },
        ) {
            // The three callbacks are passed by position, so their order must match the checker's
            // parameters.
            GlobalUpdateChecker(
                uiState.checkerData,
                { model.onAction(MainAction.OnActionClick) },
                { model.onAction(MainAction.OnUrlButtonClick) },
                { model.onAction(MainAction.OnBackgroundClick) },
            )
        }
    }
}

@Composable
private fun MainScreenContent(controller: NavHostController, modifier: Modifier) {
    RootNavGraph(modifier = modifier, rootNavController = controller)
}

@Preview
@Composable
private fun MainScreenContentPreview() {
    MainScreen()
}
