/*
 * Reflective read and write access to the id property of CustomFieldsEntity, typed as BsonObjectId
 * as the getter signature given to the base reference states.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

@PublishedApi
internal object FieldsIdReference : MutablePropertyReference1Impl(
    CustomFieldsEntity::class.java,
    "id",
    "getId()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CustomFieldsEntity).id

    /**
     * A null or non-BsonObjectId value fails the cast and leaves id unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomFieldsEntity).id = value as BsonObjectId
    }
}
