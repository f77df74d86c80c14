/*
 * Moves the app off the splash screen to either the home tab or the city picker.
 */
package hr.calririx.cinestar.feature.splash.navigation

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class SplashRouter(
    private val appNavigator: AppNavigator
) {
    internal fun navigateToMain() {
        // Popping inclusively up to the splash route drops splash from the back stack, so back
        // cannot return to it.
        appNavigator.tryNavigateTo(
            route = Destination.HomeTab.fullRoute,
            popUpToRoute = Destination.SplashScreen.fullRoute,
            inclusive = true
        )
    }

    internal fun navigateToCityPicker() {
        appNavigator.tryNavigateTo(
            route = Destination.CityPickerScreen.fullRoute,
            popUpToRoute = Destination.SplashScreen.fullRoute,
            inclusive = true
        )
    }
}
