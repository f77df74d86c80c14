/*
 * Exposes FilmEntity.lengthInMinutes as a mutable property reference: get returns the stored Int
 * or null, and set casts its value to Int?, so null is stored as is.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityLengthInMinutesProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "lengthInMinutes",
    "getLengthInMinutes()Ljava/lang/Integer;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).lengthInMinutes
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).lengthInMinutes = value as kotlin.Int?
    }

}
