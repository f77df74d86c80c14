package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Also the local's default, so reads outside ApplicationTheme get these values.
 */
val radiusDimens = Radius(
    smallest = 4.dp,
    small = 6.dp,
    medium = 12.dp,
    default = 18.dp
)

val LocalRadius = staticCompositionLocalOf { radiusDimens }
