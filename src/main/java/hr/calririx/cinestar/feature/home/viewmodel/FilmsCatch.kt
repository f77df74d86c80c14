package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import kotlinx.coroutines.flow.FlowCollector

internal class FilmsCatch {
    /**
     * Never emits, so after an error no film list follows.
     */
    suspend operator fun invoke(collector: FlowCollector<List<FilmModel>>, e: Throwable) {
        // The error is ignored and nothing is emitted
    }
}
