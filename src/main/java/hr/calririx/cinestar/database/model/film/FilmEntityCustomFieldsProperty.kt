/*
 * Exposes FilmEntity.customFields as a mutable property reference whose get and set cast the
 * receiver to FilmEntity and read or assign the list directly.
 */
package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityCustomFieldsProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "customFields",
    "getCustomFields()Lio/realm/kotlin/types/RealmList;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).customFields
    }

    /**
     * A null value fails the non-null cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).customFields =
            value as RealmList<CustomFieldsEntity>
    }

}
