/*
 * Wraps Compose's Image for ImageVector sources, so callers pass only the vector and override just
 * what they need. CustomImage adds no logic and forwards every argument unchanged. Its defaults
 * are centred alignment, Fit scaling, full alpha, no colour filter and no description.
 */
package hr.calririx.cinestar.common.compose.extensions.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

/**
 * Thin wrapper over Image for an ImageVector; a null
 * contentDescription marks the image decorative.
 */
@Composable
fun CustomImage(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) {
    // Arguments go by name, so reordering CustomImage's parameters can't silently swap values such
    // as alignment and contentScale.
    Image(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
