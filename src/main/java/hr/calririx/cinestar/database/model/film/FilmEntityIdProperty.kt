/*
 * Wraps FilmEntity.id as a mutable property reference: set takes an Int or null, and a receiver
 * that is not a FilmEntity throws ClassCastException.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityIdProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "id",
    "getId()Ljava/lang/Integer;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).id = value as kotlin.Int?
    }

}
