package hr.calririx.cinestar.common.compose.util

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

import hr.calririx.cinestar.common.compose.designsystem.AppColors

//* Can be declared on top of screen composable as :
 //     BarUtil.StatusBarColor()
 //     BarUtil.NavigationBarColor()
 //
 //Alternatively both StatusBarColor and NavigationBarColor can be used at bottom navigation composable like :
 // BarUtil.NavigationAndStatusBarColor()
 //
 //Color can be easily changed with this function call on specific screen if previous declaration is on bottom navigation (same case used change)
 //*
object BarUtil {

    @Composable
    fun StatusBarColor(color: Color = AppColors.transparent) {
        val view = LocalView.current
        if (!view.isInEditMode) {
            // SideEffect runs after each successful composition, so the color is reapplied on
            // every recomposition. Edit mode is skipped because previews have no Activity window.
            SideEffect {
                // Requires the view's context to be an Activity, or the cast throws.
                val window = (view.context as Activity).window
                window.statusBarColor = color.toArgb()
                WindowCompat.getInsetsController(window, view).run {
                    // Both flags false keep light icons on both bars, whichever bar is being
                    // colored.
                    isAppearanceLightStatusBars = false
                    isAppearanceLightNavigationBars = false
                }
            }
        }
    }

    @Composable
    fun NavigationBarColor(color: Color = AppColors.transparent) {
        val view = LocalView.current
        if (!view.isInEditMode) {
            SideEffect {
                val window = (view.context as Activity).window
                window.navigationBarColor = color.toArgb()
                WindowCompat.getInsetsController(window, view).run {
                    isAppearanceLightStatusBars = false
                    isAppearanceLightNavigationBars = false
                }
            }
        }
    }

    @Composable
    fun NavigationAndStatusBarColor(
        statusBarColor: Color = AppColors.transparent,
        navigationBarColor: Color = AppColors.transparent
    ) {
        val view = LocalView.current
        val context = view.context
        // Unlike the single-bar helpers, a non-Activity context is a no-op here. The window is
        // also written directly during composition rather than in a SideEffect.
        if (context is Activity) {
            context.window.statusBarColor = statusBarColor.toArgb()
            context.window.navigationBarColor = navigationBarColor.toArgb()
            WindowCompat.getInsetsController(context.window, view).run {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }
    }
}
