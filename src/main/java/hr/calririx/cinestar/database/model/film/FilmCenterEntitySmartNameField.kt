/*
 * Property-reference object that reads and writes smartName on an untyped FilmCenterEntity
 * receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntitySmartNameField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "smartName", "getSmartName()Ljava/lang/String;", 0) {
    /**
     * Any other receiver type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).smartName
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).smartName = value as String?
    }

}
