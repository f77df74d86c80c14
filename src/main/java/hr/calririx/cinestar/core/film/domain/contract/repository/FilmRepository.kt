/*
 * Declares the film data source as reads that return a Flow, plus a refresh whose Flow emits an
 * Either of AppException or Boolean.
 */
package hr.calririx.cinestar.core.film.domain.contract.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import kotlinx.coroutines.flow.Flow

interface FilmRepository {

	fun getAnnouncements(): Flow<List<FilmModel>>

	fun getFilmById(filmId: Int): Flow<FilmModel>
	fun getFilmsForCity(city: String): Flow<List<FilmModel>>

	fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>>

	fun getFilmsForCenter(centerId: Int): Flow<List<FilmModel>>
	/**
	 * The emitted map may be null, so callers must handle a film with no format map.
	 */
	fun getFormatsForFilm(filmId: Int): Flow<Map<String, Boolean>?>

	fun updateFilms(): Flow<Either<AppException, Boolean>>

}
