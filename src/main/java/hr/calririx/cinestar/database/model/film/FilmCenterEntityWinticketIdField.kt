/*
 * Property-reference object that reads and writes winticketId on an untyped FilmCenterEntity
 * receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The third argument gives the getter's JVM descriptor, returning String.
 */
internal object FilmCenterEntityWinticketIdField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "winticketId", "getWinticketId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).winticketId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).winticketId = value as String?
    }

}
