/*
 * Gives the web view screen a back action that delegates to the injected AppNavigator's
 * tryNavigateBack.
 */
package hr.calririx.cinestar.feature.webview.navigation

import hr.calririx.cinestar.navigation.AppNavigator

class WebViewRouter(
    private val appNavigator: AppNavigator
) {
    internal fun navigateBack() {
        appNavigator.tryNavigateBack()
    }
}
