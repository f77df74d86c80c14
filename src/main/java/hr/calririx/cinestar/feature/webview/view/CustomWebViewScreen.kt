/*
 * Shows a web page screen whose view model comes from its own Koin scope, created with a random id
 * and closed when the composable leaves composition. The entry composable collects the model's UI
 * state, passes it to a stateless content composable, and turns each web view callback into a
 * CustomWebViewUiAction for the model: back, login with an expiry string, logout, and a local
 * storage key/value pair.
 */
package hr.calririx.cinestar.feature.webview.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.enums.WebViewScreenTypeEnum
import hr.calririx.cinestar.common.compose.ui.screen.WebViewScreen
import hr.calririx.cinestar.feature.webview.viewmodel.CustomWebViewUiAction
import hr.calririx.cinestar.feature.webview.viewmodel.CustomWebViewUiState
import hr.calririx.cinestar.feature.webview.viewmodel.CustomWebViewViewModel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.UUID

/**
 * The default scope and model are remembered without keys, so recomposition keeps both. Route, url
 * and title reach the model only when it is first resolved, and later changes to them are ignored.
 * The random UUID gives each call its own scope id, so two open screens get two separate scopes.
 */
@Composable
fun CustomWebViewScreen(
    route: String,
    title: String,
    url: String,
    type: WebViewScreenTypeEnum,
    webViewScope: Scope = getKoin().let { koin ->
        remember { koin.createScope("WebViewId" + UUID.randomUUID(), named("WebView")) }
    },
    model: CustomWebViewViewModel = remember {
        webViewScope.get { parametersOf(route, url, title) }
    },
) {
    val lifecycle = LocalLifecycleOwner.current
    // State updates are collected only while the lifecycle is at least STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()

    CustomWebViewScreenContent(
        state = state,
        onBack = {
            model.onAction(CustomWebViewUiAction.OnBackPressed)
        },
        onLogin = { auth ->
            model.onAction(CustomWebViewUiAction.OnLogin(expires = auth))
        },
        onLogout = {
            model.onAction(CustomWebViewUiAction.OnLogout)
        },
        onWebViewDataChanged = { data ->
            model.onAction(CustomWebViewUiAction.OnWebViewDataChanged(localStorageData = data))
        },
        webViewScreenType = type
    )

    // Each screen creates its own scope, so closing it on dispose drops only this screen's model.
    DisposableEffect(lifecycle) {
        onDispose {
            // Close the web view scope when leaving the screen
            webViewScope.close()
        }
    }
}

@Composable
private fun CustomWebViewScreenContent(
    state: CustomWebViewUiState,
    onBack: () -> Unit,
    onLogin: (String) -> Unit,
    onLogout: () -> Unit,
    onWebViewDataChanged: (Pair<String, String>) -> Unit,
    webViewScreenType: WebViewScreenTypeEnum
) {
    // Forwards state fields and callbacks unchanged to the shared WebViewScreen.
    WebViewScreen(
        url = state.url,
        title = state.title,
        onLogin = onLogin,
        onLogout = onLogout,
        onWebViewDataChanged = onWebViewDataChanged,
        localStorageData = state.localStorageData,
        onBack = onBack,
        webViewScreenType = webViewScreenType
    )
}

/**
 * Uses fixed state and no-op callbacks, so no Koin scope or view model is needed.
 */
@Preview
@Composable
private fun CustomWebViewScreenContentPreview() {
    val state = CustomWebViewUiState(
        url = "",
        title = "Title"
    )
    val webViewScreenType = WebViewScreenTypeEnum.TICKET
    CustomWebViewScreenContent(
        state = state,
        onBack = {},
        onLogin = {},
        onLogout = {},
        onWebViewDataChanged = {},
        webViewScreenType = webViewScreenType
    )
}
