/*
 * Property-reference object that reads and writes longitude, a nullable Double, on an untyped
 * FilmCenterEntity receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityLongitudeField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "longitude", "getLongitude()Ljava/lang/Double;", 0) {
    /**
     * Returns the boxed Double or null as stored.
     */
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).longitude
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).longitude = value as Double?
    }

}
