/*
 * Wraps colors in a Compose linear gradient brush that runs top-left to bottom-right by default.
 */
package hr.calririx.cinestar.common.compose.util

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientUtil {

    fun createLinearGradient(colorList : List<Color>): Brush {
        return Brush.linearGradient(colors = colorList)
    }

}
