/*
 * Defines the dark theme from AppColors and a composition local that carries the current scheme
 * down the tree.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val DarkColorScheme = AppColorSchemes(
    primary = AppColors.darkPurple,
    onPrimary = AppColors.white,
    secondary = AppColors.midnightBlue,
    onSecondary = AppColors.indigoBlue,
    background = AppColors.darkPurple,
    onBackground = AppColors.white,
    error = AppColors.red,
    success = AppColors.darkGreen
)

/**
 * Without a provider, readers get AppColorSchemes(), whose roles are all Unspecified; because it
 * is static, a new provided value recomposes all of the provided content.
 */
val LocalAppColorScheme: ProvidableCompositionLocal<AppColorSchemes> = staticCompositionLocalOf {
    AppColorSchemes()
}
