/*
 * Holds a formatted date, a day name and a year.
 */
package hr.calririx.cinestar.common.compose.models

data class DateUiModel(
    val date: String = "",
    val day: String = "",
    val year: String = ""
) {
    /**
     * Equality and the hash use only date and year, so two models that differ only in day name
     * count as the same.
     */
    override fun equals(other: Any?): Boolean {
        return other is DateUiModel && this.date == other.date && this.year == other.year
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + year.hashCode()
        return result
    }
}
