/*
 * Shows a web page in WebViewScreen, driven by ClubViewModel state: the URL and local-storage data
 * flow in, and login, logout, web-data changes and each resume event flow back to the view model
 * as ClubActions.
 */
package hr.calririx.cinestar.feture.club.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.ui.screen.WebViewScreen
import hr.calririx.cinestar.common.compose.util.LifecycleUtil
import hr.calririx.cinestar.feture.club.viewmodel.ClubActions
import hr.calririx.cinestar.feture.club.viewmodel.ClubViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ClubScreen(
    model: ClubViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so url and localStorageData update
    // only while the screen is visible.
    val state by model.uiState.collectAsStateWithLifecycle()

    LifecycleUtil.LifecycleListener(
        mapOf(
            Lifecycle.Event.ON_RESUME to remember(model) {
                {
                    model.onAction(ClubActions.OnResumeLifecycle)
                }
            }
        )
    )

    WebViewScreen(
        url = state.url,
        onLogin = remember(model) {{
            model.onAction(ClubActions.OnLogin(it))
        }},
        onLogout = remember(model) {{
            model.onAction(ClubActions.OnLogout)
        }},
        onWebViewDataChanged = remember(model) {{
            model.onAction(ClubActions.OnWebViewDataChanged(it))
        }},
        localStorageData = state.localStorageData
    )

}
