/*
 * Pairs an optional center with an optional list of performances.
 */
package hr.calririx.cinestar.core.film.domain.model.contract

interface PerformancesWithCenterModel {
    val centerModel: FilmCenterModel?
    val performanceList: List<PerformancesModel>?
}
