@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Runs the formats request even when model is null, using the previously stored filmModel.
 */
internal suspend fun MovieDetailsViewModel.loadFormatsForFilm(
    collector: FlowCollector<Map<String, Boolean>?>,
    model: FilmModel?
) {
    if (model != null) {
        // store the loaded film and refresh the screen state from it
        filmModel = model
        setupDateList(model)
        getPerformancesForFilterChange()
        _uiState.update {
            it.copy(
                movie = filmModelToMovieUiModelMapper.map(model),
                isTrailerAvailable = !model.trailerUrl.isNullOrEmpty()
            )
        }
    }
    // Suspends until getDefaultCity has replaced the StateFlow's empty initial value, then forwards
    // every formats emission until that flow completes.
    collector.emitAll(filmUseCase.getFormatsForFilm(defaultCity.first { it.isNotEmpty() }, filmModel))
}
