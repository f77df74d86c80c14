/*
 * Property-reference object that reads and writes countryCode on a FilmCenterEntity given as an
 * untyped receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityCountryCodeField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "countryCode", "getCountryCode()Ljava/lang/String;", 0) {
    /**
     * Any other receiver type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).countryCode
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).countryCode = value as String?
    }

}
