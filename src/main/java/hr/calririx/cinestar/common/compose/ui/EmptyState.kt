/*
 * Draws a centred placeholder column with an optional tinted icon, title, one-line subtitle and
 * outlined action button. The public EmptyState passes its arguments to the private
 * EmptyStateContent under new names: message becomes subtitle, action becomes onClick and
 * actionLabel becomes buttonText. Each element appears only when its argument is non-null, while
 * the spacers between them are always drawn. A preview renders the content with an icon, title and
 * subtitle in light and dark themes.
 */
package hr.calririx.cinestar.common.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage

/**
 * Has no logic of its own, and its defaults match EmptyStateContent's, so any argument left out
 * behaves the same in both.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTint: Color = AppColors.white,
    title: String? = null,
    message: String? = null,
    action: (() -> Unit)? = null,
    actionLabel: String? = null,
) {
    EmptyStateContent(
        modifier = modifier,
        icon = icon,
        iconTint = iconTint,
        title = title,
        subtitle = message,
        onClick = action,
        buttonText = actionLabel,
    )
}

/**
 * No onClick is passed, so the preview shows no button.
 */
@Composable
@PreviewLightDark
@Preview(showBackground = true)
private fun EmptyStateContentPreview() {
    EmptyStateContent(
        icon = R.drawable.ic_no_internet,
        title = "Nema interneta",
        subtitle = "Nema interneta, molim uklju\u010dite ga da bi mogli koristiti app",
    )
}

@Composable
private fun EmptyStateContent(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTint: Color = AppColors.white,
    title: String? = null,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    buttonText: String? = null,
) {
    // fillMaxWidth and the horizontal padding are chained after the caller's modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.default),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(AppTheme.dimens.veryBig))
        // The Int is a drawable resource id loaded as a vector. ColorFilter.tint uses the SrcIn
        // blend mode by default, so iconTint replaces the vector's colours and keeps its alpha.
        icon?.let {
            CustomImage(
                imageVector = ImageVector.vectorResource(id = it),
                colorFilter = ColorFilter.tint(iconTint),
            )
        }
        // This spacer and the next are unconditional, so a null title or subtitle still leaves its
        // gaps in place.
        Spacer(Modifier.height(AppTheme.dimens.default))
        title?.let {
            // A long title is cut to one line with an ellipsis.
            Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.typography.boldMedium)
        }
        Spacer(Modifier.height(AppTheme.dimens.medium))
        subtitle?.let {
            Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.typography.regularMediumSmall)
        }
        // The button depends only on onClick, so an actionLabel without an action shows nothing.
        onClick?.let {
            // The border is drawn before clickable and padding, so the whole padded area inside
            // the outline takes taps.
            Box(
                modifier = Modifier
                    .background(AppColors.transparent)
                    .border(1.dp, AppColors.darkPurpleBlue, RoundedCornerShape(AppTheme.radius.small))
                    .clickable(onClick = it)
                    .padding(horizontal = AppTheme.dimens.veryBig, vertical = AppTheme.dimens.default),
                contentAlignment = Alignment.Center,
            ) {
                // If onClick is set but there is no label, only the empty padded outline appears.
                buttonText?.let {
                    Text(
                        text = it,
                        color = AppColors.purpleGray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.regularSmall,
                    )
                }
            }
        }
    }
}
