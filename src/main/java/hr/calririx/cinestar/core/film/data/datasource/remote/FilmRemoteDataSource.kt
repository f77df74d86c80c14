/*
 * Remote source of the whole film list, reporting the films or an AppException inside Either.
 */
package hr.calririx.cinestar.core.film.data.datasource.remote

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel

interface FilmRemoteDataSource {
    suspend fun fetchFilms(): Either<AppException, List<FilmModel>>
}
