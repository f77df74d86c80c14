/*
 * Serves film reads and writes against a local store. Each read builds a query string with
 * DatabaseUtil and passes it, with matching arguments, to Database, returning a Flow. saveFilms
 * converts models to FilmEntity before saving them.
 */
package hr.calririx.cinestar.database.localdatasourceimpl

import hr.calririx.cinestar.core.film.data.datasource.local.FilmLocalDataSource
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.mappers.film.FilmModelToFilmEntityMapper
import hr.calririx.cinestar.database.model.film.FilmEntity
import hr.calririx.cinestar.database.util.DatabaseUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

internal class FilmLocalDataSourceImpl(
    private val database: Database,
    private val filmEntityMapper: FilmModelToFilmEntityMapper,
    private val dispatcher: CoroutineDispatcher
) : FilmLocalDataSource {

    override fun getFilmsForCity(city: String): Flow<List<FilmModel>> =
        database.getObjects<FilmEntity>(DatabaseUtil.createFilmRealmQueryParameter("centers.cityName"), city)

    override fun getFilmsForCenter(centerId: Int): Flow<List<FilmModel>> =
        database.getObjects<FilmEntity>(DatabaseUtil.createFilmRealmQueryParameter("centers.id"), centerId)

    /**
     * Keys and values come from the same map in the same order, so each key lines up with its
     * value; an empty map passes neither.
     */
    override fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>> =
        database.getObjects<FilmEntity>(DatabaseUtil.createFilmRealmQueryParameter(*filter.keys.toTypedArray()), *filter.values.toTypedArray())

    /**
     * Matches on filmNumber, and the Flow may emit null when no film has that number.
     */
    override fun getFilmById(filmId: Int): Flow<FilmModel?> = database.getObject<FilmEntity>(DatabaseUtil.createPropertyRealmQueryParameter("filmNumber"), filmId)

    override fun getAnnouncements(): Flow<List<FilmModel>> =
        database.getObjects<FilmEntity>(DatabaseUtil.createPropertyRealmQueryParameter("announcement"), true)

    override suspend fun saveFilms(films: List<FilmModel>) {
        // Mapping and saving both run on the injected dispatcher, not the caller's context.
        withContext(dispatcher) {
            val filmEntities = films.map { filmEntityMapper.map(it) }
            database.saveObjects(filmEntities)
        }
    }

    /**
     * Not suspending, so this runs on the caller's thread, unlike saveFilms.
     */
    override fun deleteFilms() { database.deleteClassObjects<FilmEntity>() }
}
