/*
 * Turns one performance's format flags into a fixed seven-entry map keyed by format name.
 */
package hr.calririx.cinestar.core.film.domain.mapper

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel

class PerformanceModelToFormatMapMapper {

	fun map(origin: PerformancesModel): Map<String, Boolean> {
		// Each flag is compared with true, so a null flag becomes false and is never left out.
		return mapOf(
			"4DX" to (origin.is4DX == true),
			"IMAX" to (origin.isIMAX == true),
			"ScreenX" to (origin.isScreenX == true),
			"GoldClass" to (origin.isGoldClass == true),
			"Extreme" to (origin.isExtreme == true),
			"Reald3d" to (origin.isReald3d == true),
			"Ultimate" to (origin.isUltimate == true),
		)
	}
}
