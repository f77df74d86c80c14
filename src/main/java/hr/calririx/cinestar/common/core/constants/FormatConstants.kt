/*
 * Gathers string constants: keys naming fields, some written as dotted paths into centers and
 * performances, and labels for screening formats such as 3D, IMAX and 4DX.
 */
package hr.calririx.cinestar.common.core.constants

object FormatConstants {
    const val FORMAT_KEY = "format"
    const val CITY = "cityName"
    const val FORMAT = "is"
    const val FILM_NUMBER = "filmNumber"
    const val CENTERS_CITY = "centers.cityName"
    const val ID = "id"
    const val CENTERS_ID = "centers.id"
    /**
     * CENTER_ID has the same value as ID, so both yield one key.
     */
    const val CENTER_ID = "id"
    const val DATE = "performances.cinemaDate"
    const val D3 = "3D"
    const val GC = "GC"
    const val GOLDCLASS = "GoldClass"
    const val EXTREME = "Extreme"
    const val IMAX = "IMAX"
    const val SCREENX = "ScreenX"
    const val DX4 = "4DX"
    const val REALD3D = "Reald3d"
    const val ANNOUNCEMENT = "announcement"
    const val ULTIMATE = "Ultimate"
}
