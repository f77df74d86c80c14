/*
 * Internal timing constants whose names repeat their values, so changing a value means renaming
 * it; durations are Int, delays Long.
 */
package hr.calririx.cinestar.common.compose.constants

internal object TimeConstants {
    const val DURATION_200: Int = 200
    const val DURATION_300: Int = 300
    const val DURATION_1000: Int = 1000
    const val STOP_TIME_MILLIS: Long = 5000L

    const val DELAY_30 = 30L
    const val DELAY_100 = 100L
    const val DELAY_300 = 300L
    const val DELAY_2000 = 2000L
    const val DELAY_4000 = 4000L
}
