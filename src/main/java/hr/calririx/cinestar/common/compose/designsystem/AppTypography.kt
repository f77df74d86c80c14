package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.text.TextStyle

/**
 * Text styles named by weight, then size.
 */
data class AppTypography(
    val boldLarge: TextStyle,
    val boldMedium: TextStyle,
    val boldMediumDefault: TextStyle,
    val boldMediumSmall: TextStyle,
    val boldSmall: TextStyle,
    val mediumMedium: TextStyle,
    val mediumVerySmall: TextStyle,
    val regularMedium: TextStyle,
    val regularMediumSmall: TextStyle,
    val regularSmall: TextStyle,
    val regularVerySmall: TextStyle,
    val semiboldLarge: TextStyle,
    val semiboldMedium: TextStyle,
    val semiboldMediumDefault: TextStyle,
    val semiboldMediumLarge: TextStyle,
    val semiboldSmall: TextStyle
)
