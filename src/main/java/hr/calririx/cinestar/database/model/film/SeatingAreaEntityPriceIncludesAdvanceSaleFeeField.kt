/*
 * Gives reflective get and set access to the nullable priceIncludesAdvanceSaleFee flag of a
 * SeatingAreaEntity, which may hold true, false or null.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntityPriceIncludesAdvanceSaleFeeField : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "priceIncludesAdvanceSaleFee", "getPriceIncludesAdvanceSaleFee()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).priceIncludesAdvanceSaleFee
    /**
     * Non-Boolean values throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).priceIncludesAdvanceSaleFee = (value as Boolean?)
    }
}
