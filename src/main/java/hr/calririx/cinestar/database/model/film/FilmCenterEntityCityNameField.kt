/*
 * Property-reference object that reads and writes cityName on a FilmCenterEntity passed as an
 * untyped receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityCityNameField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "cityName", "getCityName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).cityName
    /**
     * Accepts null; any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).cityName = value as String?
    }

}
