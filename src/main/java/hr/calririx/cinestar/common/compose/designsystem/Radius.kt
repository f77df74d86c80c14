/*
 * Holds four corner radii from 4dp to 18dp, read through LocalRadius; as a static local, providing
 * another value recomposes the whole subtree below it.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Radius(
    val smallest: Dp,
    val small: Dp,
    val medium: Dp,
    val default: Dp
)

val radiusDimens = Radius(
    smallest = 4.dp,
    small = 6.dp,
    medium = 12.dp,
    default = 18.dp
)

val LocalRadius = staticCompositionLocalOf { radiusDimens }
