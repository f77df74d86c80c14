/*
 * Property-reference object that reads and writes filmId on an untyped FilmCenterEntity receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityFilmIdField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "filmId", "getFilmId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).filmId
    /**
     * Null is allowed; other non-String values fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).filmId = value as String?
    }

}
