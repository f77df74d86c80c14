package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.RealmObject

// Managed objects read and write these properties through Realm;
// unmanaged objects keep them in the backing fields.
@Suppress("PropertyName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "invisible_reference")
public open class PerformancesEntity : PerformancesModel, RealmObject, RealmObjectInternal {
    /**
     * While this is null the object is unmanaged, so every accessor below falls back to its
     * backing field.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<PerformancesEntity>? = null

    override var isUltimate: Boolean? = null
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                // The name string must match the Realm property name; the same holds for each
                // field below.
                RealmObjectHelper.getBoolean(
                    io_realm_kotlin_objectReference!!,
                    "isUltimate"
                )
            } else {
                field
            }
        }
        set(value) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.setValue(
                    io_realm_kotlin_objectReference!!,
                    "isUltimate",
                    value
                )
            } else field = value
        }

    override var isDigital: Boolean? = null
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.getBoolean(
                    io_realm_kotlin_objectReference!!,
                    "isDigital"
                )
            } else {
                field
            }
        }
        set(value) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.setValue(
                    io_realm_kotlin_objectReference!!,
                    "isDigital",
                    value
                )
            } else field = value
        }

    override var iceBreakInMinutes: Int? = null
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                // Realm returns integers as Long. toInt keeps only the low 32 bits, so a stored
                // value outside the Int range comes back changed. Null stays null.
                RealmObjectHelper.getLong(
                    io_realm_kotlin_objectReference!!,
                    "iceBreakInMinutes"
                )?.toInt()
            } else {
                field
            }
        }
        set(value) {
            if (io_realm_kotlin_objectReference != null) {
                // Widened to Long to match the stored type; null is written as null.
                RealmObjectHelper.setValue(
                    io_realm_kotlin_objectReference!!,
                    "iceBreakInMinutes",
                    value?.toLong()
                )
            } else field = value
        }
}
