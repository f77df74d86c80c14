/*
 * Property-reference object that reads and writes latitude, a nullable Double, on an untyped
 * FilmCenterEntity receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityLatitudeField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "latitude", "getLatitude()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).latitude
    /**
     * An Int value throws ClassCastException; only Double or null pass.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).latitude = value as Double?
    }

}
