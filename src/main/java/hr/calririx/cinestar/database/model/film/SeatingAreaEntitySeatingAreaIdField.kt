/*
 * Gives reflective get and set access to the nullable Int seatingAreaId of a SeatingAreaEntity.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntitySeatingAreaIdField : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "seatingAreaId", "getSeatingAreaId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).seatingAreaId
    /**
     * Null is accepted, but a non-Int value such as a Long throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).seatingAreaId = (value as Int?)
    }
}
