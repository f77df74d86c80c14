/*
 * Reflective read and write access to value on CustomFieldsEntity through a Kotlin mutable
 * property reference object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi
internal object FieldsValueReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "value",
    "getValue()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).value

    /**
     * On the left, value is the entity's property; on the right it is this method's parameter.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).value = value as String
    }
}
