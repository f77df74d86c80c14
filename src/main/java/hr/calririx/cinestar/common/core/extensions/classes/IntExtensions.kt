package hr.calririx.cinestar.common.core.extensions.classes

/**
 * Returns the [Int] value, or 0 if it is null.
 */
fun Int?.orZero(): Int = this ?: 0

/**
 * Takes [Int] that represents some amount of minutes and produces [String] in form H:MM
 * from it.
 *
 * For example, for 310 produces "5:10"
 *
 * @return [String] in form H:MM, or empty [String] for null
 */
fun Int?.convertMinutesLengthToHourMinutes(): String {
    return this?.let {
        val hours = it / HOUR_IN_MINUTES
        // mod always gives 0..59, even for negative input, while division truncates toward zero:
        // -70 gives hours -1 and minutes 50.
        val minutes = it.mod(HOUR_IN_MINUTES)

        StringBuilder().append(hours).append(COLON).apply {
            // Pads single-digit minutes to two digits, so 65 becomes "1:05", not "1:5".
            if (minutes < TEN_MINUTES) {
                append(ZERO)
            }
        }.append(minutes)
    }?.toString().orEmpty()
}

/**
 * Takes [Int] that represents some amount of minutes and produces [String] in form Xh XX min
 * from it.
 *
 * For example, for 75 produces "1h 15 min"
 *
 * @return [String] in form Xh XX min, or empty [String] for null
 */
fun Int?.convertMinutesLengthToHourMinutesWithMarks(): String {
    return this?.let {
        val hours = it / HOUR_IN_MINUTES
        val minutes = it.mod(HOUR_IN_MINUTES)

        StringBuilder().append(hours).append(HOUR).append(SPACE).apply {
            // 60 becomes "1h 00 min", and 5 becomes "0h 05 min".
            if (minutes < TEN_MINUTES) {
                append(ZERO)
            }
        }.append(minutes).append(SPACE).append(MIN)
    }?.toString().orEmpty()
}

private const val TEN_MINUTES = 10

private const val ZERO = 0

private const val HOUR_IN_MINUTES = 60

private const val COLON = ":"

private const val HOUR = "h"

private const val MIN = "min"

private const val SPACE = " "
