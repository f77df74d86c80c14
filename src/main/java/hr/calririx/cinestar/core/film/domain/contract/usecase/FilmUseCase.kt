/*
 * Declares the film operations for callers. It repeats most of the repository's reads and its
 * refresh, and adds format and performance lookups that take a city or filter together with an
 * already loaded FilmModel.
 */
package hr.calririx.cinestar.core.film.domain.contract.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import kotlinx.coroutines.flow.Flow

interface FilmUseCase {

	fun updateFilms(): Flow<Either<AppException, Boolean>>

	fun getAnnouncements(): Flow<List<FilmModel>>

	fun getFilmById(filmId: Int): Flow<FilmModel>
	fun getFilmsForCity(city: String): Flow<List<FilmModel>>
	fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>>

	fun getFormatsForFilm(filmId: Int): Flow<Map<String, Boolean>?>

	/**
	 * This overload takes a city and a loaded film instead of an id, and its emitted map may also
	 * be null.
	 */
	fun getFormatsForFilm(city: String, model: FilmModel): Flow<Map<String, Boolean>?>

	/**
	 * Filter values may be null here, unlike in getFilmsForFilter, and the emitted list itself may
	 * be null.
	 */
	fun getPerformanceForFilter(filterMap: Map<String, Any?>, filmModel: FilmModel): Flow<List<PerformancesWithCenterModel>?>

	fun getPerformancesForCity(city: String, model: FilmModel): Flow<List<PerformancesWithCenterModel>?>

	fun getFilmsForCityOrCenter(city: String, centerId: Int?): Flow<List<FilmModel>>

	/**
	 * The films of a city, or of one of its centres when cinemaId holds that centre's id; an empty
	 * cinemaId reads the whole city.
	 */
	fun getAllFilms(city: String, cinemaId: String): Flow<List<FilmModel>>
}
