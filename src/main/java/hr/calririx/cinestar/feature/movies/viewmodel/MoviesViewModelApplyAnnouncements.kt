/*
 * Turns a received film list into the UI movie list by passing it through handleAnnouncements,
 * sorting, mapping, then replacing moviesList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel

import kotlinx.coroutines.flow.update

@PublishedApi
internal suspend fun MoviesViewModel.applyAnnouncements(list: List<FilmModel>) {
        val handled = handleAnnouncements(list)
        // sortedBy is stable and ascending, so the earliest nationwideStart comes first and ties
        // keep handleAnnouncements order.
        val filmList = handled.sortedBy { it.nationwideStart }.map(filmModelToMovieLightUiModelMapper::map)
        _uiState.update { it.copy(moviesList = filmList) }
    }
