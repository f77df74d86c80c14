/*
 * Property-reference object that reads and writes name on an untyped FilmCenterEntity receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityNameField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).name
    /**
     * Null is allowed; non-String input throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).name = value as String?
    }

}
