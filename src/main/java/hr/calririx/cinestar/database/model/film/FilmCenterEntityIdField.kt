/*
 * Property-reference object that reads and writes the nullable Int id of an untyped
 * FilmCenterEntity receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityIdField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "id", "getId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).id
    /**
     * Values must be Int or null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).id = value as Int?
    }

}
