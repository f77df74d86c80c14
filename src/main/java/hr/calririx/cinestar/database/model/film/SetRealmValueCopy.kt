// RealmObjectHelper.setValueTransportByKey is internal to the Realm library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Setter that writes a ready RealmValue into the property at key on the managed
 * CustomFieldsEntity, the same as SetRealmValue, without importing or copying anything.
 */
@PublishedApi
internal class SetRealmValueCopy(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The caller must supply a transport that already matches the property, since it is
        // written as given with key wrapped as a PropertyKey.
        RealmObjectHelper.setValueTransportByKey(
            obj = obj,
            key = io.realm.kotlin.internal.interop.PropertyKey(key),
            transport = realmValue,
        )
    }
}
