/*
 * Error handler for the announcements flow that clears the movie list whatever the throwable is,
 * emitting nothing to the collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

@PublishedApi
internal suspend fun MoviesViewModel.announcementsClear(
                collector: FlowCollector<List<FilmModel>>,
                e: Throwable,
            ) {
                // update reapplies the copy until it wins, so concurrent changes to other state
                // fields are kept.
                _uiState.update { it.copy(moviesList = emptyList()) }
            }
