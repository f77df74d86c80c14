/*
 * Property-reference object that reads and writes currencyCode on a FilmCenterEntity given as an
 * untyped receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmCenterEntityCurrencyCodeField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "currencyCode", "getCurrencyCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).currencyCode
    /**
     * Setting null stores null; non-String input throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).currencyCode = value as String?
    }

}
