/*
 * Reads and writes FilmEntity.lastUpdate through a mutable property reference whose JVM getter
 * signature returns a boxed Long, so null is a valid value for set.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityLastUpdateProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "lastUpdate",
    "getLastUpdate()Ljava/lang/Long;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).lastUpdate
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).lastUpdate = value as kotlin.Long?
    }

}
