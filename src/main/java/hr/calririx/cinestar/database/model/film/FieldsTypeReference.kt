/*
 * Reflective read and write access to type on CustomFieldsEntity through a Kotlin mutable property
 * reference object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi
internal object FieldsTypeReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).type

    /**
     * A null or non-String value throws at the cast before the field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).type = value as String
    }
}
