/*
 * Pairs a movie type label with the Compose color used to draw it.
 */
package hr.calririx.cinestar.common.compose.models

import androidx.compose.ui.graphics.Color

data class MovieTypeUiModel(
    val type : String,
    val color : Color
)
