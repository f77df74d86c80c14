/*
 * Routes the city picker screen onward through the shared app navigator.
 */
package hr.calririx.cinestar.feature.citypicker.navigation

import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class CityPickerRouter(private val appNavigator: AppNavigator) {

    /**
     * Goes to the home tab and pops back to the city picker route, including that route itself.
     */
    fun navigateToHome() {
        appNavigator.tryNavigateTo(
            route = Destination.HomeTab.fullRoute,
            popUpToRoute = Destination.CityPickerScreen.fullRoute,
            inclusive = true
        )
    }
}
