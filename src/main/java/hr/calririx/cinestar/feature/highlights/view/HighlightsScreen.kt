/*
 * Shows the highlights page by loading a web URL in the shared WebViewScreen, with an overridable
 * default.
 */
package hr.calririx.cinestar.feature.highlights.view

import androidx.compose.runtime.Composable
import hr.calririx.cinestar.common.compose.ui.screen.WebViewScreen

@Composable
fun HighlightsScreen(offerWebUrl: String = "https://cinema.example/pikat-kryesore/1789?mobile=1") {
    WebViewScreen(url = offerWebUrl)
}
