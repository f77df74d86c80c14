/*
 * Sorts date models chronologically by turning each into a LocalDate and comparing those.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.models.DateUiModel
import java.time.LocalDate
import kotlin.comparisons.compareValues

// Comparator for DateUiModel based on date string (dd.MM) with year (yyyy) taken from the model itself
private class DateUiModelComparator : Comparator<DateUiModel> {
    override fun compare(a: DateUiModel, b: DateUiModel): Int {
        // Empty pieces are dropped, so "07.11." parses to [7, 11]: index 1 is the month and index
        // 0 the day; text that is not a number, or a day or month out of range, throws.
        val dateA = LocalDate.of(
            a.year.toInt(),
            a.date.split(".").filter { it.isNotEmpty() }.map { it.toInt() }[1],
            a.date.split(".").filter { it.isNotEmpty() }.map { it.toInt() }[0])
        val dateB = LocalDate.of(
            b.year.toInt(),
            b.date.split(".").filter { it.isNotEmpty() }.map { it.toInt() }[1],
            b.date.split(".").filter { it.isNotEmpty() }.map { it.toInt() }[0])

        // Negative when a falls earlier than b, zero on the same day.
        return compareValues(dateA, dateB)
    }
}
