/*
 * Builds a FilmReleaseEntity from a FilmReleaseModel. It copies the release id, film id and
 * release type, and maps each nested custom field through the injected custom-fields mapper.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmReleaseModel
import hr.calririx.cinestar.database.model.film.FilmReleaseEntity
import hr.calririx.cinestar.database.util.DatabaseUtil

class FilmReleasesModelToFilmReleasesEntityMapper(
    private var customFieldsModelMapper: CustomFieldsModelToCustomFieldsEntityMapper
) {

    fun map(origin: FilmReleaseModel): FilmReleaseEntity {
        val filmReleasesEntity: FilmReleaseEntity = FilmReleaseEntity()

        filmReleasesEntity.filmReleaseId = origin.filmReleaseId
        filmReleasesEntity.filmId = origin.filmId
        filmReleasesEntity.releaseTypeNumber = origin.releaseTypeNumber
        filmReleasesEntity.releaseTypeName = origin.releaseTypeName
        // A null customFields list on the release reaches DatabaseUtil.toRealmListOrEmpty as null.
        // Each item that is present becomes its own new CustomFieldsEntity, in the original order.
        filmReleasesEntity.customFields = DatabaseUtil.toRealmListOrEmpty(origin.customFields?.map {
            customFieldsModelMapper.map(it)
        })

        return filmReleasesEntity
    }
}
