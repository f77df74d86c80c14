/*
 * Closed set of splash actions, each a single data-object instance.
 */
package hr.calririx.cinestar.feature.splash.viewmodel

sealed interface SplashActions {
    data object Navigate: SplashActions
    data object OnAgreeClicked: SplashActions
}
