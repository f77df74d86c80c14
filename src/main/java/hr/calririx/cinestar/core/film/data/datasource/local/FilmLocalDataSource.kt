/*
 * Local film store with a suspending bulk save and Flow-based queries by city, by center, by id,
 * for announcements and for a free-form filter map; the by-id query may emit null.
 */
package hr.calririx.cinestar.core.film.data.datasource.local

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import kotlinx.coroutines.flow.Flow

interface FilmLocalDataSource {
    suspend fun saveFilms(films: List<FilmModel>)
    fun deleteFilms()

    fun getFilmsForCity(city: String): Flow<List<FilmModel>>
    fun getFilmsForCenter(centerId: Int): Flow<List<FilmModel>>
    fun getFilmById(filmId: Int): Flow<FilmModel?>
    fun getAnnouncements(): Flow<List<FilmModel>>
    fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>>
}
