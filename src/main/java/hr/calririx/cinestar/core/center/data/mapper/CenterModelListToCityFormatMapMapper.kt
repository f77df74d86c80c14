/*
 * Turns a list of centers into a fixed map with seven keys, one per format, each saying whether
 * any center offers it.
 */
package hr.calririx.cinestar.core.center.data.mapper

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel

internal class CenterModelListToCityFormatMapMapper{

    /**
     * Mapper used to create a city format map from a list of center models.
     */
    fun map(
        origin: List<CenterModel>
    ): Map<String, Boolean> {
        with(origin) {
            // Each key is true when at least one center has that flag true, and null flags count
            // as false. With flags null and true, IMAX is true. An empty list gives false for all
            // seven keys.
            return mapOf(
                Pair("Extreme", any { it.isExtreme ?: false }),
                Pair("4DX", any { it.is4DX ?: false }),
                Pair("IMAX", any { it.isIMAX ?: false }),
                Pair("ScreenX", any { it.isScreenX ?: false }),
                Pair("GoldClass", any { it.isGoldClass ?: false }),
                Pair("Reald3d", any { it.isReald3d ?: false }),
                Pair("Ultimate", any { it.isUltimate ?: false }),
            )
        }
    }

}
