// checkValid and RealmObjectHelper.setValueTransportByKey are internal to the Realm library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Setter that puts the object held in a RealmAny into the property at key of the managed
 * CustomFieldsEntity, in the same steps as SetRealmObject: validate, import if unmanaged, then
 * write.
 */
@PublishedApi
internal class SetRealmObjectCopy(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // A null result skips the import and leads to a null reference being written.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is checked before anything is imported, so an invalid target throws without
        // side effects in the Realm.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            // A reference is present only for managed objects; unmanaged ones have none and take
            // the copy branch.
            val reference = value.realmObjectReference
            if (reference != null) {
                // Managed objects must belong to the same Realm version as the target
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The object is copied into the target's live Realm using updatePolicy and cache,
                // and value then points at the managed copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val valueReference = value?.realmObjectReference
        // Native memory for the object transport comes from this allocator.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj = obj,
            key = io.realm.kotlin.internal.interop.PropertyKey(key),
            transport = allocator.realmObjectTransport(valueReference),
        )
        // Must stay after setValueTransportByKey, because the transport it used is allocated here.
        allocator.free()
    }
}
