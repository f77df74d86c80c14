/*
 * Converts one performance record into a UI row. The release type text is reformatted, DateUtil
 * cuts the time out of the date-time, and the auditorium label comes from a formatted string
 * resource.
 */
package hr.calririx.cinestar.feature.moviedetails.mapper

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.DateUtil
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel

class PerformancesModelToPerformanceUiModelMapper(
    private val resourceProvider: ResourceProvider
) {

    fun map(origin: PerformancesModel) = PerformanceUiModel(
        type = typeAdjuster(origin.releaseTypeName.orEmpty()),
        date = origin.performanceDateTime.orEmpty(),
        time = DateUtil.extractTimeFromDateTime(origin.performanceDateTime),
        theater = resourceProvider.getString(
            R.string.auditorium_value,
            origin.auditoriumNumber.orEmpty()
        ),
        url = origin.shopUrl.orEmpty(),
        centerId = origin.centerId.orZero(),
        performanceId = origin.performanceId.orEmpty()
    )

    // Shows release types like "2D/SUB" as "2D - SUB"
    private fun typeAdjuster(releaseType: String): String {
        // Every slash is replaced, so "3D/SUB/HR" becomes "3D - SUB - HR". Text without a slash is
        // returned unchanged.
        return if (releaseType.contains(SLASH))
            releaseType.replace(oldValue = SLASH, newValue = DASH)
        else releaseType
    }

    companion object {
        private const val SLASH = "/"
        /**
         * The dash carries surrounding spaces, so no extra padding is needed around it.
         */
        private const val DASH = " - "
    }
}
