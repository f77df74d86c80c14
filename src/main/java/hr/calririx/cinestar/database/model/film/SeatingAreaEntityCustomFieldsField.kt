/*
 * Gives reflective get and set access to the customFields list of a SeatingAreaEntity, typed as a
 * RealmList of CustomFieldsEntity.
 */
package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeatingAreaEntityCustomFieldsField : MutablePropertyReference1Impl(SeatingAreaEntity::class.java, "customFields", "getCustomFields()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as SeatingAreaEntity).customFields
    /**
     * Only the RealmList type is checked at run time, because the element type is erased, so wrong
     * elements are not caught here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeatingAreaEntity).customFields = (value as RealmList<CustomFieldsEntity>)
    }
}
