/*
 * Gives read and write access to FilmEntity.sortOrder as a mutable property reference; set casts
 * to Int?, so a Long or String value throws ClassCastException.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntitySortOrderProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "sortOrder",
    "getSortOrder()Ljava/lang/Integer;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).sortOrder
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).sortOrder = value as kotlin.Int?
    }

}
