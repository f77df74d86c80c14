@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel

/**
 * Takes the loaded performances and passes the whole list to the date picker setup.
 */
internal fun MovieDetailsViewModel.onPerformancesLoaded(list: List<PerformancesWithCenterModel>?) {
    /* prepare the date picker from the loaded performances */
    prepareDatePicker(list)
}
