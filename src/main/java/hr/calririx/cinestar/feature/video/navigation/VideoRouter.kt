/*
 * Turns the video screen's back request into a navigator back attempt.
 */
package hr.calririx.cinestar.feature.video.navigation

import hr.calririx.cinestar.navigation.AppNavigator

class VideoRouter(private val appNavigator: AppNavigator) {
    internal fun navigateBack() {
        appNavigator.tryNavigateBack()
    }
}
