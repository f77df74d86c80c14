/*
 * Reads the height of the top display cutout, such as a notch, from the hosting view's window
 * insets and converts it to dp. getNotchHeightInDp gets the pixel value from getNotchHeight and
 * converts it with the current LocalDensity.
 */
package hr.calririx.cinestar.common.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowInsetsCompat

object ScreenUtil {

    fun toDp(
        px: Int,
        density: Density
    ): Dp = with(density) {
        px.toDp()
    }

    @Composable
    fun getNotchHeightInDp(): Dp = toDp(getNotchHeight(), LocalDensity.current)

    @Composable
    private fun getNotchHeight(): Int {
        val view = LocalView.current
        val windowInsets = view.rootWindowInsets.let { WindowInsetsCompat.toWindowInsetsCompat(it) }
        // With no cutout reported the inset is 0 px, which becomes 0.dp.
        return windowInsets.displayCutout?.safeInsetTop ?: 0
    }
}
