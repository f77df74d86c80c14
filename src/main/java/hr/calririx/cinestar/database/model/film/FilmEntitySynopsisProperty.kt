/*
 * Reads or assigns FilmEntity.synopsis through a mutable property reference; both methods cast the
 * receiver, so passing any other type throws ClassCastException.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntitySynopsisProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "synopsis",
    "getSynopsis()Ljava/lang/String;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).synopsis
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).synopsis = value as kotlin.String?
    }

}
