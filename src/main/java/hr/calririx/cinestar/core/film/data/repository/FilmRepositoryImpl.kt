/*
 * Film repository that serves every read from the local data source and uses the remote source
 * only to refresh that store. updateFilms fetches remotely, saves a successful result locally and
 * only then emits true, while a failure is passed on unchanged. The single-film queries differ in
 * how they treat a missing film: getFilmById drops nulls, while getFormatsForFilm passes them on.
 */
package hr.calririx.cinestar.core.film.data.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.singleFlow
import hr.calririx.cinestar.core.film.data.datasource.local.FilmLocalDataSource
import hr.calririx.cinestar.core.film.data.datasource.mapper.FilmModelToFilmFormatMapMapper
import hr.calririx.cinestar.core.film.data.datasource.remote.FilmRemoteDataSource
import hr.calririx.cinestar.core.film.domain.contract.repository.FilmRepository
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FilmRepositoryImpl(
    private val localDataSource: FilmLocalDataSource,
    private val remoteDataSource: FilmRemoteDataSource,
    private val filmFormatMapMapper: FilmModelToFilmFormatMapMapper,
    private val dispatcher: CoroutineDispatcher
) : FilmRepository {

    // Fetches films remotely and stores them locally; emits the failure as-is on error.
    override fun updateFilms(): Flow<Either<AppException, Boolean>> = singleFlow {
        when (val result = remoteDataSource.fetchFilms()) {
            is Either.Success -> {
                // The save is awaited before success is emitted, so if saving throws, true is
                // never emitted.
                localDataSource.saveFilms(result.value)
                emit(Either.success(true))
            }
            is Either.Fail -> emit(result)
        }
    }

    override fun getFilmsForCity(city: String): Flow<List<FilmModel>> =
        localDataSource.getFilmsForCity(city).flowOn(dispatcher)

    override fun getFilmsForCenter(centerId: Int): Flow<List<FilmModel>> =
        localDataSource.getFilmsForCenter(centerId).flowOn(dispatcher)

    /**
     * Null emissions for an unknown id are dropped, so a missing film produces no emission at all
     * instead of a null.
     */
    override fun getFilmById(filmId: Int): Flow<FilmModel> =
        localDataSource.getFilmById(filmId).filterNotNull().flowOn(dispatcher)

    override fun getAnnouncements(): Flow<List<FilmModel>> =
        localDataSource.getAnnouncements().flowOn(dispatcher)

    /**
     * Unlike getFilmById, a missing film passes through as null here; a film that is found becomes
     * the seven-entry format map.
     */
    override fun getFormatsForFilm(filmId: Int): Flow<Map<String, Boolean>?> =
        localDataSource.getFilmById(filmId)
            .map { it?.let { model -> filmFormatMapMapper.map(model) } }
            .flowOn(dispatcher)

    override fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>> =
        localDataSource.getFilmsForFilter(filter)
}
