/*
 * Reflective read and write access to performanceId on CustomFieldsEntity through a Kotlin mutable
 * property reference object.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi
internal object FieldsPerformanceIdReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "performanceId",
    "getPerformanceId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).performanceId

    /**
     * Only a non-null String passes the cast; null or another type throws and nothing is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).performanceId = value as String
    }
}
