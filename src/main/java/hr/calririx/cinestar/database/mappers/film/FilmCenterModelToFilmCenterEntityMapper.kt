/*
 * Turns one FilmCenterModel into a new FilmCenterEntity by plain field copying.
 * FilmModelToFilmEntityMapper calls it once for each entry in a film's centers list.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import hr.calririx.cinestar.database.model.film.FilmCenterEntity

class FilmCenterModelToFilmCenterEntityMapper {

    fun map(origin: FilmCenterModel): FilmCenterEntity {
        val filmCenterEntity: FilmCenterEntity = FilmCenterEntity()

        filmCenterEntity.id = origin.id
        // filmId comes from the model and is not taken from the parent film, so each center row
        // keeps the film link the model already holds.
        filmCenterEntity.filmId = origin.filmId
        filmCenterEntity.name = origin.name
        filmCenterEntity.timezone = origin.timezone
        filmCenterEntity.cityName = origin.cityName
        filmCenterEntity.winticketId = origin.winticketId
        filmCenterEntity.longitude = origin.longitude
        filmCenterEntity.latitude = origin.latitude
        filmCenterEntity.currencyCode = origin.currencyCode
        filmCenterEntity.shortName = origin.shortName
        filmCenterEntity.countryCode = origin.countryCode
        filmCenterEntity.defaultCulture = origin.defaultCulture
        // Unlike CenterModelToCenterEntity, this mapper sets no lastUpdate stamp and no
        // default-center flag.
        filmCenterEntity.smartName = origin.smartName

        return filmCenterEntity
    }
}
