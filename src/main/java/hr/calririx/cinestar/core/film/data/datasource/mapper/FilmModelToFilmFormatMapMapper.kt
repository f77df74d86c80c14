/*
 * Turns a film's nullable format flags into a fixed seven-entry map keyed by format name.
 */
package hr.calririx.cinestar.core.film.data.datasource.mapper

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel

class FilmModelToFilmFormatMapMapper {
    /**
     * Comparing with == true makes a null flag read as false, so isIMAX null gives "IMAX" to
     * false; the keys are fixed strings, not taken from the model.
     */
    fun map(origin: FilmModel): Map<String, Boolean> = mapOf(
        Pair("4DX", origin.is4DX == true),
        Pair("IMAX", origin.isIMAX == true),
        Pair("ScreenX", origin.isScreenX == true),
        Pair("GoldClass", origin.isGoldClass == true),
        Pair("Extreme", origin.isExtreme == true),
        Pair("Reald3d", origin.isReald3d == true),
        Pair("Ultimate", origin.isUltimate == true)
    )
}
