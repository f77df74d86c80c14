/*
 * Callable that writes a Realm object held in a RealmAny into the keyed property of the target
 * object. It first checks the target is valid; a managed value must share the target's owner or an
 * IllegalArgumentException is thrown, while an unmanaged value is copied into the realm. The
 * managed reference, or null, is wrapped in a transport value from a temporary allocator and set
 * by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache as ObjectCache
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class CenterEntitySetObjectValue74(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: ObjectCache
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        val reference = obj
        // A null result skips the checks below and leads to a null reference being stored.
        var objectValue: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checked first because mediator and owner are read from this reference right after.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (objectValue != null) {
            val objectReference = objectValue.realmObjectReference
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the target.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Copies the unmanaged object with the stored update policy and cache; objectValue
                // then points at the managed copy.
                objectValue = copyToRealm(mediator, owner.asValidLiveRealmReference(), objectValue, updatePolicy, cache)
            }
        }
        val transportReference = objectValue?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            reference,
            PropertyKey(key),
            allocator.realmObjectTransport(transportReference)
        )
        // Frees the allocator's memory after the transport value has been written.
        allocator.free()
    }
}
