/*
 * Completion handler for the announcements flow that empties the movie list in the UI state only
 * when the flow ended with an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

@PublishedApi
internal suspend fun MoviesViewModel.announcementsCatch(
                collector: FlowCollector<List<FilmModel>>,
                e: Throwable?,
            ) {
                // A null throwable means normal completion, so the last applied movie list stays
                // shown.
                if (e != null) {
                    _uiState.update { it.copy(moviesList = emptyList()) }
                }
            }
