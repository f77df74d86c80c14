/*
 * Gives a mutable property reference to FilmEntity.genre: get returns the field, and set takes a
 * String or null, while any other value throws ClassCastException.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityGenreProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "genre",
    "getGenre()Ljava/lang/String;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).genre
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).genre = value as kotlin.String?
    }

}
