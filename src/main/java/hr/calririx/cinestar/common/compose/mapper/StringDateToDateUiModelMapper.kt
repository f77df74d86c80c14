/*
 * Builds a DateUiModel by passing one date string to three DateUtil helpers, for the formatted
 * date, the day name and the year. A null input is passed on as an empty string.
 */
package hr.calririx.cinestar.common.compose.mapper

import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.DateUtil

class StringDateToDateUiModelMapper(private val resourceProvider: ResourceProvider) {
    fun map(origin: String?) =
        DateUiModel(
            DateUtil.convertDateToProperDateFormat(origin ?: ""),
            DateUtil.setDayNameForDate(origin ?: "", resourceProvider = resourceProvider),
            DateUtil.getYearFromDate(origin ?: "")
        )
}
