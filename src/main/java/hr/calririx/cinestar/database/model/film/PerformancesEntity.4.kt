package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import io.realm.kotlin.types.RealmObject

/**
 * Realm requires an empty constructor to create instances when it reads stored objects.
 */
class PerformancesEntity() : PerformancesModel, RealmObject {
    // Persisted flags; the Realm compiler plugin generates the accessors that read and write them through the object reference.
    override var is4DX: Boolean? = false

    override var isScreenX: Boolean? = false

    override var isEvent: Boolean? = false

    override var isAtmos: Boolean? = false

}
