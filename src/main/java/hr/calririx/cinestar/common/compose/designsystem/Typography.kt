/*
 * Builds every text style through one helper that fixes the font family and the white color, so
 * styles differ only in weight and size. The same set is LocalAppTypography's default.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Color is baked in, so text on a light background needs a color passed at the call site.
 */
private fun style(weight: FontWeight, size: TextUnit) =
    TextStyle(fontFamily = font.barlow, fontWeight = weight, fontSize = size, color = AppColors.white)

/**
 * Size words map to sp: Large 24, MediumLarge 20, MediumDefault 18, Medium 16, MediumSmall 14,
 * Small 12, VerySmall 10.
 */
val typography = AppTypography(
    boldLarge = style(FontWeight.Bold, 24.sp),
    boldMedium = style(FontWeight.Bold, 16.sp),
    boldMediumDefault = style(FontWeight.Bold, 18.sp),
    boldMediumSmall = style(FontWeight.Bold, 14.sp),
    boldSmall = style(FontWeight.Bold, 12.sp),
    mediumMedium = style(FontWeight.Medium, 16.sp),
    mediumVerySmall = style(FontWeight.Medium, 10.sp),
    regularMedium = style(FontWeight.Normal, 16.sp),
    regularMediumSmall = style(FontWeight.Normal, 14.sp),
    regularSmall = style(FontWeight.Normal, 12.sp),
    regularVerySmall = style(FontWeight.Normal, 10.sp),
    semiboldLarge = style(FontWeight.SemiBold, 24.sp),
    semiboldMedium = style(FontWeight.SemiBold, 16.sp),
    semiboldMediumDefault = style(FontWeight.SemiBold, 18.sp),
    semiboldMediumLarge = style(FontWeight.SemiBold, 20.sp),
    semiboldSmall = style(FontWeight.SemiBold, 12.sp)
)

val LocalAppTypography = staticCompositionLocalOf { typography }
