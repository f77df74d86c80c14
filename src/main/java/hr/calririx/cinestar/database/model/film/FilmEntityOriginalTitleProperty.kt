/*
 * Provides get and set access to FilmEntity.originalTitle through a mutable property reference,
 * casting the receiver to FilmEntity and the value to a nullable String.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityOriginalTitleProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "originalTitle",
    "getOriginalTitle()Ljava/lang/String;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).originalTitle
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).originalTitle = value as kotlin.String?
    }

}
