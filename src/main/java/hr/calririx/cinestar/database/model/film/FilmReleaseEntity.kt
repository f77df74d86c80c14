/*
 * Realm embedded object storing one film release's identifiers, release type number and name, and
 * custom fields, so it is saved only inside a parent object.
 */
package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmReleaseModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

open class FilmReleaseEntity() : FilmReleaseModel, EmbeddedRealmObject {

    override var filmReleaseId: String? = ""

    override var filmId: String? = ""

    override var releaseTypeNumber: Int? = 0

    override var releaseTypeName: String? = ""

    /**
     * Starts as an empty list, so each new release gets its own list.
     */
    override var customFields: RealmList<CustomFieldsEntity> = realmListOf()
}
