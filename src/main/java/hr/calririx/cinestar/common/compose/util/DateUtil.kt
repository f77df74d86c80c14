/*
 * Builds day labels and date strings for screens: a ten-day picker list starting today, and day,
 * month or time strings cut from ISO local date-time text. It also checks whether a performance or
 * movie start lies in the past, and whether two dates fall on the same day. Picked dates are
 * dd.MM.yyyy text and are normalized to yyyy.MM.dd before comparing. No parse here catches its
 * exception.
 */
package hr.calririx.cinestar.common.compose.util

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.core.extensions.classes.capitalizeFirstChar
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtil {

    private const val LOCALE_LANGUAGE = "sq"
    private const val LOCALE_COUNTRY = "XR"
    private const val DATE_FORMAT_PATTERN = "dd.MM."
    private const val DATE_YEAR_FORMAT_PATTERN = "dd.MM.yyyy"
    private const val YEAR_DATE_FORMAT_PATTERN = "yyyy.MM.dd"
    private const val TIME_FORMAT_PATTERN = "HH:mm"
    private const val DEFAULT_DAYS = 10
    private const val TIME_ZONE = "Europe/Zagreb"
    private const val YEAR_FORMAT = "yyyy"

    /**
     * Indexes 0 and 1 get the today and tomorrow strings, and later indexes get the short weekday
     * name in the fixed locale, all uppercased. Dates print as dd.MM., so each entry carries its
     * year separately, which matters when the ten days cross into a new year.
     */
    fun createTenDayDateUiModelList(resourceProvider: ResourceProvider): List<DateUiModel> {
        val locale = Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY)
        val formatter = DateTimeFormatter.ofPattern(DATE_FORMAT_PATTERN, locale)
        val dateList = mutableListOf<DateUiModel>()
        val currentDate = LocalDate.now()

        for (i in 0 until DEFAULT_DAYS) {
            val day: LocalDate = currentDate.plusDays(i.toLong())
            val formattedDate = (day.format(formatter))
            val dayName = setDayName(day, i, locale, resourceProvider).uppercase()
            val year = day.year.toString()

            dateList.add(DateUiModel(formattedDate, dayName, year))
        }
        return dateList
    }

    fun convertDateToProperDateFormat(date: String): String {
        val dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT_PATTERN, Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY))
        // LocalDateTime.parse expects ISO local date-time text such as yyyy-MM-ddTHH:mm:ss and
        // throws DateTimeParseException on anything else, including text with an offset suffix.
        val dateTime = LocalDateTime.parse(date)

        return dateFormatter.format(dateTime)
    }

    fun convertDateToProperYearDateFormat(date: String): String {
        // This pattern ends in a dot, unlike DATE_YEAR_FORMAT_PATTERN, so the output has a
        // trailing dot after the year.
        val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.", Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY))
        val dateTime = LocalDateTime.parse(date)

        return dateFormatter.format(dateTime)
    }

    fun extractTimeFromDateTime(value: String?): String {
        // Null or empty input gives an empty string; otherwise the 24-hour time, e.g. a value
        // ending in T19:05:30 gives 19:05.
        return if (value.isNullOrEmpty()) ""
        else LocalDateTime.parse(value).format(DateTimeFormatter.ofPattern(TIME_FORMAT_PATTERN))
    }

    fun currentDate(): String {
        // Wall-clock time in Europe/Zagreb, whatever the device zone; LocalDateTime.toString
        // leaves out seconds and fractions when they are zero.
        return ZonedDateTime.now(ZoneId.of(TIME_ZONE)).toLocalDateTime().toString()
    }

    fun didPerformanceStart(performanceTime: String, performanceDate: String): Boolean {
        // An empty time counts as started. Otherwise the strings are compared lexicographically
        // with currentDate, which orders them correctly only while both are zero-padded ISO text
        // with the largest field first.
        return performanceTime.isEmpty() || performanceDate < currentDate()
    }

    private fun setDayName(day: LocalDate, dayInList: Int, locale: Locale = Locale.getDefault(), resourceProvider: ResourceProvider): String {
        return when (dayInList) {
            0 -> resourceProvider.getString(R.string.today)
            1 -> resourceProvider.getString(R.string.tomorrow)
            else -> day.dayOfWeek.getDisplayName(TextStyle.SHORT, locale).capitalizeFirstChar()
        }
    }

    fun setDayNameForDate(
        day: String,
        locale: Locale = Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY),
        resourceProvider: ResourceProvider
    ): String {
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val inputDate = LocalDateTime.parse(day, formatter).toLocalDate()

        return when {
            // LocalDate.now() uses the device's default zone here, not TIME_ZONE.
            inputDate.isEqual(LocalDate.now()) -> resourceProvider.getString(R.string.today)
            inputDate.isEqual(LocalDate.now().plusDays(1)) -> resourceProvider.getString(R.string.tomorrow)
            else -> inputDate.dayOfWeek.getDisplayName(TextStyle.SHORT, locale).capitalizeFirstChar()
        }
    }

    fun getYearFromDate(date: String): String {
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val parsedDate = LocalDateTime.parse(date, formatter)
        return parsedDate.year.toString()
    }

    fun isSameDay(performanceDate: String, pickedDate: String): Boolean {
        // performanceDate is ISO date-time text whose optional offset is dropped, and pickedDate
        // is dd.MM.yyyy; both become yyyy.MM.dd strings, so equal strings mean the same calendar
        // day.
        return convertInputDateToYearDate(performanceDate) == convertPickedDateToYearDate(pickedDate)
    }

    private fun convertPickedDateToYearDate(inputDate: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern(DATE_YEAR_FORMAT_PATTERN)
        val outputFormatter = DateTimeFormatter.ofPattern(YEAR_DATE_FORMAT_PATTERN)
        val date = LocalDate.parse(inputDate, inputFormatter)

        return date.format(outputFormatter)
    }

    private fun convertInputDateToYearDate(inputDate: String): String {
        val inputFormatter = DateTimeFormatter.ISO_DATE_TIME
        val outputFormatter = DateTimeFormatter.ofPattern(YEAR_DATE_FORMAT_PATTERN)
        val date = LocalDateTime.parse(inputDate, inputFormatter)

        return date.format(outputFormatter)
    }


    /**
     * A null or empty start counts as already started; otherwise the time is compared with the
     * device's local time.
     */
    fun didMovieStartPerforming(startDate: String?): Boolean {
        if (startDate.isNullOrEmpty()) {
            return true
        }

        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val date = LocalDateTime.parse(startDate, formatter)

        return date.isBefore(LocalDateTime.now())
    }

    /**
     * Parses a "dd.MM.yyyy" date, e.g. a DateUiModel's date followed by its year, for ordering.
     */
    fun toCalendar(date: String): Calendar = Calendar.getInstance().apply {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
        // next month instead of failing; unparsable text throws ParseException.
        time = requireNotNull(SimpleDateFormat(DATE_YEAR_FORMAT_PATTERN, Locale.ROOT).parse(date))
    }
}
