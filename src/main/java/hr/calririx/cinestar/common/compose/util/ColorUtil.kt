/*
 * Turns optional hex strings into Compose colors with a fallback, and styles the navigation bar of
 * the Activity that hosts the composition.
 */
package hr.calririx.cinestar.common.compose.util

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import hr.calririx.cinestar.common.compose.designsystem.AppColors

object ColorUtil {

    /**
     * Null or blank input returns defaultColor; other text goes to
     * android.graphics.Color.parseColor, which throws IllegalArgumentException for text it cannot
     * parse, such as a hex code without its leading '#'.
     */
    fun createColor(color: String?, defaultColor: Color = AppColors.brightBlue): Color {
        return if (!color.isNullOrBlank()) colorFromHex(color) else defaultColor
    }

    private fun colorFromHex(hex: String): Color {
        return Color(android.graphics.Color.parseColor(hex))
    }

    /**
     * Does nothing when the view's context is not an Activity.
     */
    @Composable
    fun colorNavigationBar(color: Color = AppColors.darkPurple) {
        val view = LocalView.current
        (view.context as? Activity)?.window?.let { window -> window.navigationBarColor = color.toArgb() }
    }

    @Composable
    fun adjustStatusAndNavigationBarApperance() {
        val view = LocalView.current
        (view.context as? Activity)?.window?.let { window ->
            WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
        }

    }

}
