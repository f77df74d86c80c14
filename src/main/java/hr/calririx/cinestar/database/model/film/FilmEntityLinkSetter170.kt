/*
 * Writes one object link on a managed object from a RealmAny value. invoke validates the target
 * and rejects a linked object whose managed reference has another owner. An object without a
 * reference is copied into the owner realm. The resulting reference then goes to the setter in a
 * native transport from a temporary allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class FilmEntityLinkSetter170(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        var linkedObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (linkedObject != null) {
            val linkedReference = linkedObject.realmObjectReference
            if (linkedReference != null) {
                // The message points to an outdated object: it must be re-fetched with findLatest
                // in this context before it can be linked.
                if (linkedReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                linkedObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), linkedObject, updatePolicy, cache)
            }
        }
        // Read after any copy, so it is the managed copy's reference; it stays null when no object
        // was linked.
        val transportReference = linkedObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        // The transport is allocated by this allocator, so free runs only after the setter has
        // used it.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(transportReference))
        allocator.free()
    }
}
