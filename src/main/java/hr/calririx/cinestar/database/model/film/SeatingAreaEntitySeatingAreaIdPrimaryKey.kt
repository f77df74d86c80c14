/*
 * Reads and writes seatingAreaId of a SeatingAreaEntity in the same way as
 * SeatingAreaEntitySeatingAreaIdField, held as a separate object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntitySeatingAreaIdPrimaryKey : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "seatingAreaId", "getSeatingAreaId()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).seatingAreaId
    /**
     * Null passes the cast, and a non-Int value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).seatingAreaId = (value as Int?)
    }
}
