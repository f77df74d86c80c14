/*
 * Small helpers for Modifier and TextStyle chains: a click handler without ripple, conditional
 * chaining, and gradient colouring for drawn content and text. Each returns a Modifier or
 * TextStyle, so it can sit anywhere in a chain.
 */
package hr.calririx.cinestar.common.compose.extensions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle

/**
 * composed lets remember run at each use site, so every element keeps its own
 * MutableInteractionSource across recompositions.
 */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() }
    )
}

/**
 * When condition is false the receiver comes back untouched; for example, applyIf(false) {
 * padding(8.dp) } adds no padding.
 */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier(this) else this

/** Tints the drawn content with the brush, keeping the content's alpha as a mask. */
fun Modifier.setGradientColor(brushGradient: Brush): Modifier = then(
    Modifier.graphicsLayer {
        // Offscreen renders into its own layer, so SrcAtop blends only with this content and not
        // with whatever lies behind it.
        compositingStrategy = CompositingStrategy.Offscreen
    }
        .drawWithCache {
            onDrawWithContent {
                drawContent()
                // This must come after drawContent, because SrcAtop needs the content already
                // drawn as its destination.
                drawRect(brushGradient, blendMode = BlendMode.SrcAtop)
            }
        }
)

/** Colours the text with a Brush (a gradient) or a plain Color. */
fun TextStyle.setGradientTextColor(paint: Any): TextStyle =
    if (paint is Brush) copy(brush = paint) else copy(color = paint as Color)
