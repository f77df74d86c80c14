/*
 * Picks the label and color for a movie's type badge. An explicit type that is not blank wins,
 * then premiere preview, then presale. Each label gets a color built from the same color string,
 * and the result is null when none of the three applies.
 */
package hr.calririx.cinestar.common.compose.mapper

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.ColorUtil

class StringValuesToMovieTypeUiModel {
    fun map(
        type: String?,
        isPremierePreview : Boolean,
        isPresale : Boolean,
        color : String?,
        resourceProvider: ResourceProvider
    ) = when {
        // Only this branch's blank check keeps type!! below from throwing.
        type.isNullOrBlank().not() -> {
            MovieTypeUiModel(
                type = type!!,
                color = ColorUtil.createColor(color)
            )
        }

        // Premiere preview is tested before presale, so a movie flagged as both gets the premiere
        // preview label.
        isPremierePreview -> {
            MovieTypeUiModel(
                type = resourceProvider.getString(R.string.premiere_preview),
                color = ColorUtil.createColor(color)
            )
        }

        isPresale -> {
            MovieTypeUiModel(
                type = resourceProvider.getString(R.string.presale),
                color = ColorUtil.createColor(color)
            )
        }

        else -> null
    }
}
