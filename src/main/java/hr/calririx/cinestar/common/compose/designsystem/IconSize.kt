/*
 * Holds six fixed icon sizes from 12dp to 60dp, read through LocalIconSize, which falls back to
 * this instance when no provider overrides it.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class IconSize(
    val mediumSmallest: Dp,
    val defaultMedium: Dp,
    val default: Dp,
    val big: Dp,
    val extra: Dp,
    val extraBig: Dp
)

val iconSizeDimens = IconSize(
    mediumSmallest = 12.dp,
    defaultMedium = 20.dp,
    default = 22.dp,
    big = 24.dp,
    extra = 40.dp,
    extraBig = 60.dp
)

val LocalIconSize = staticCompositionLocalOf { iconSizeDimens }
