/*
 * Gives reflective get and set access to the nullable currencyCode String of a SeatingAreaEntity
 * through a mutable property reference.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntityCurrencyCodeField : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "currencyCode", "getCurrencyCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).currencyCode
    /**
     * Null is accepted, but any other non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).currencyCode = (value as String?)
    }
}
