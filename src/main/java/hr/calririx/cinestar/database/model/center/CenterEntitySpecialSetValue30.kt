// Uses Realm's library-internal API, like the generated property accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores a Realm object held inside a RealmAny into the property at key on obj. invoke extracts
 * the object with asRealmObject, checks that obj is still valid, and then handles three cases. A
 * null object passes a null reference on. A managed object is accepted only when its owner equals
 * obj's owner; otherwise IllegalArgumentException is thrown. An unmanaged object is first copied
 * in with copyToRealm, using updatePolicy and cache, and the new managed copy is used instead. The
 * reference is wrapped in a transport by a JvmMemTrackingAllocator, written with
 * setValueTransportByKey, and the allocator is freed afterwards.
 */
class CenterEntitySpecialSetValue30(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
        allocator.free()
    }
}
