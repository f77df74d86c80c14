/*
 * Property-reference object for a FilmCenterEntity's id, reading and writing the same property as
 * FilmCenterEntityIdField.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityPrimaryKeyField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "id", "getId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).id
    /**
     * Only Int or null is accepted; other types fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).id = value as Int?
    }

}
