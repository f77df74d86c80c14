/*
 * Wraps the url, title and type in a WebViewScreen destination and passes it to the injected
 * navigator's tryNavigateTo.
 */
package hr.calririx.cinestar.feature.more.navigation

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class MoreRouter(
    private val navigator: AppNavigator,
) {

    fun navigateToWeb(url: String, title: String, type: String) {
        navigator.tryNavigateTo(Destination.WebViewScreen(url, title, type))
    }
}
