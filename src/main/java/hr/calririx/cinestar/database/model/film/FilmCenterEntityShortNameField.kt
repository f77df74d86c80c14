/*
 * Property-reference object that reads and writes shortName on an untyped FilmCenterEntity
 * receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityShortNameField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "shortName", "getShortName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).shortName
    /**
     * Null is allowed; non-String values throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).shortName = value as String?
    }

}
