/*
 * Copies the five fields of a CustomFieldsModel into a new CustomFieldsEntity. The film,
 * film-release and seating-area mappers each take this mapper as a constructor argument and use it
 * for their nested customFields lists.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import hr.calririx.cinestar.database.model.film.CustomFieldsEntity

class CustomFieldsModelToCustomFieldsEntityMapper {

    fun map(origin: CustomFieldsModel): CustomFieldsEntity {
        val customFieldsEntity: CustomFieldsEntity = CustomFieldsEntity()

        customFieldsEntity.filmId = origin.filmId
        customFieldsEntity.performanceId = origin.performanceId
        customFieldsEntity.name = origin.name
        customFieldsEntity.type = origin.type
        customFieldsEntity.value = origin.value

        return customFieldsEntity
    }
}
