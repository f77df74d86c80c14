/*
 * Reflective read and write access to name on CustomFieldsEntity through a Kotlin mutable property
 * reference object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi
internal object FieldsNameReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    /**
     * Both accessors cast the receiver, so anything but a CustomFieldsEntity throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).name = value as String
    }
}
