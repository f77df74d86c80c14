/*
 * Draws a text label centred in a circular outline, with the text and the border in the same
 * colour. A preview shows it with the number "12".
 */
package hr.calririx.cinestar.common.compose.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.iconSizeDimens
import hr.calririx.cinestar.common.compose.designsystem.typography

/**
 * Every parameter has a default, so a bare call shows DEFAULT_AGE_RESTRICTION_VALUE in dark green,
 * at the medium icon size, with a 1 dp border.
 */
@Composable
fun BorderCircleWithNumber(
    modifier: Modifier = Modifier,
    number: String = DEFAULT_AGE_RESTRICTION_VALUE,
    color: Color = AppColors.darkGreen,
    size: Dp = iconSizeDimens.defaultMedium,
    borderWidth: Dp = 1.dp,
) {
    // Size and border are chained after the caller's modifier. CircleShape shapes only the border
    // and does not clip the content.
    Box(
        modifier = modifier
            .size(size)
            .border(BorderStroke(borderWidth, color), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Font size comes from the typography style, so longer values can overflow the fixed
        // circle.
        Text(
            text = number,
            color = color,
            style = typography.regularVerySmall
        )
    }
}

/**
 * Renders on a fixed 411 by 891 dp device with a background.
 */
@Preview(name = "Border Circle small", showBackground = true, device = "spec:width=411dp,height=891dp")
@Composable
private fun BorderCircleWithNumberPreview() {
    BorderCircleWithNumber(
        number = "12"
    )
}

/**
 * Used when no number is passed. The preview passes the same value explicitly.
 */
private const val DEFAULT_AGE_RESTRICTION_VALUE = "12"
