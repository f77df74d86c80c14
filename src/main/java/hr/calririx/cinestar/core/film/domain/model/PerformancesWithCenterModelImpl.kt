/*
 * Pairs a list of performances with one optional center, as a data class implementing
 * PerformancesWithCenterModel and compared by value.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel

/**
 * Omitted arguments give an empty list and no center, but an explicit null is still accepted for
 * either.
 */
data class PerformancesWithCenterModelImpl(
    override val performanceList: List<PerformancesModel>? = emptyList(),
    override val centerModel: FilmCenterModel? = null
) : PerformancesWithCenterModel
