package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val DarkColorScheme = AppColorSchemes(
    primary = AppColors.DarkPurple,
    onPrimary = AppColors.White,
    secondary = AppColors.MidnightBlue,
    onSecondary = AppColors.IndigoBlue,
    background = AppColors.DarkPurple,
    onBackground = AppColors.White,
    error = AppColors.Red,
    success = AppColors.DarkGreen
)

/**
 * Without a provider this returns AppColorSchemes(), so every colour is Unspecified and no error
 * is raised. Because it is static, providing a new scheme recomposes the whole subtree, not only
 * the readers.
 */
val LocalAppColorScheme: ProvidableCompositionLocal<AppColorSchemes> = staticCompositionLocalOf {
    AppColorSchemes()
}
