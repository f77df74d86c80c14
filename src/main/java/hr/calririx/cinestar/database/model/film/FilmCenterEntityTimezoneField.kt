/*
 * Property-reference object that reads and writes timezone on an untyped FilmCenterEntity
 * receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityTimezoneField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "timezone", "getTimezone()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).timezone
    /**
     * Accepts null; any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).timezone = value as String?
    }

}
