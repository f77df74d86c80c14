package hr.calririx.cinestar.common.core.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object DateUtil {

    private const val DATE_PATTERN = "dd.MM.yyyy"
    private const val DB_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Input must match dd.MM.yyyy or parsing throws; output time is always midnight.
     */
    fun convertDateToAppropriateFormat(date: String): String {
        return LocalDate.parse(date, DateTimeFormatter.ofPattern(DATE_PATTERN))
            .atStartOfDay()
            .format(DateTimeFormatter.ofPattern(DB_DATE_PATTERN))
    }

    /**
     * Parses dd.MM.yyyy text, as the date pickers join it, into a date that sorts in calendar order.
     */
    fun parseDate(dateInStringInServerFormat: String): LocalDate =
        LocalDate.parse(dateInStringInServerFormat, DateTimeFormatter.ofPattern(DATE_PATTERN))
}
