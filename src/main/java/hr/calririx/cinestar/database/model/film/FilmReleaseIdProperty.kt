/*
 * Exposes FilmReleaseEntity.filmReleaseId as a mutable property reference, where get and set cast
 * the receiver to FilmReleaseEntity and then read or write the field.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmReleaseIdProperty : MutablePropertyReference1Impl(
    FilmReleaseEntity::class.java,
    "filmReleaseId",
    "getFilmReleaseId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FilmReleaseEntity).filmReleaseId

    /**
     * A value whose type is not the property's declared type fails with ClassCastException when it
     * is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmReleaseEntity).filmReleaseId = castValue(value)
    }
}

// Casts to whatever type the assigned property declares.
@Suppress("UNCHECKED_CAST")
private fun <T> castValue(value: Any?): T = value as T
