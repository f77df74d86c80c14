/*
 * Immutable splash screen state, in which the privacy policy sheet starts hidden by default.
 */
package hr.calririx.cinestar.feature.splash.viewmodel

data class SplashUiState(
    val showPrivacyPolicyBottomSheet: Boolean = false
)
