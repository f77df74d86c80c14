/*
 * Exposes FilmReleaseEntity.customFields as a mutable property reference: get and set cast the
 * untyped receiver to FilmReleaseEntity and then read or write the field directly.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CustomFieldsProperty : MutablePropertyReference1Impl(
    FilmReleaseEntity::class.java,
    "customFields",
    "getCustomFields()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FilmReleaseEntity).customFields

    /**
     * If the value is not the property's declared type, this assignment throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmReleaseEntity).customFields = castValue(value)
    }
}

// Casts to whatever type the assigned property declares.
@Suppress("UNCHECKED_CAST")
private fun <T> castValue(value: Any?): T = value as T
