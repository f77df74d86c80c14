// RealmObjectHelper.setValueTransportByKey is internal to the Realm library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Setter that writes an already converted RealmValue into the property at key on the managed
 * CustomFieldsEntity, with no import or copying step.
 */
@PublishedApi
internal class SetRealmValue(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // key is wrapped as a PropertyKey on each call, and the transport goes through unchanged,
        // so any conversion is up to the caller.
        RealmObjectHelper.setValueTransportByKey(
            obj = obj,
            key = io.realm.kotlin.internal.interop.PropertyKey(key),
            transport = realmValue,
        )
    }
}
