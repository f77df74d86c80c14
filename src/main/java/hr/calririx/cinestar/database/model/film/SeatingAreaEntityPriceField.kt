/*
 * Gives reflective get and set access to the nullable Double price of a SeatingAreaEntity.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntityPriceField : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "price", "getPrice()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).price
    /**
     * Any non-Double value, even an Int such as 5, throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).price = (value as Double?)
    }
}
