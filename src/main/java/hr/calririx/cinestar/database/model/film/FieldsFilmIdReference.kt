/*
 * Reflective read and write access to filmId on CustomFieldsEntity through a Kotlin mutable
 * property reference object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi
internal object FieldsFilmIdReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "filmId",
    "getFilmId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).filmId

    /**
     * Casting null or a non-String value throws before the field changes, as does a receiver that
     * is not a CustomFieldsEntity.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).filmId = value as String
    }
}
