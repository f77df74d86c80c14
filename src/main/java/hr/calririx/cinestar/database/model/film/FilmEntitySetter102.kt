/*
 * Sets a link property of a FilmEntity from a RealmAny wrapping the target object, after checking
 * that the target can be linked from this realm version. The link is then written as a native
 * transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class FilmEntitySetter102(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>
) : kotlin.Function1<RealmAny, kotlin.Unit> {

    override operator fun invoke(realmValue: RealmAny): Unit = obj.let {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(io.realm.kotlin.types.BaseRealmObject::class)
        // Stops with an error if the FilmEntity itself has become invalid, so nothing is imported
        // for an object that can no longer be written.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            // Managed objects only pass the version check; unmanaged ones are imported with
            // copyToRealm under updatePolicy, and the managed copy is what gets linked.
            if (objectReference != null) {
                // A managed object can only be linked if it belongs to the same realm version
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // The allocator owns the memory behind the transport, so free runs only after
        // setValueTransportByKey has used it.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        // The link comes from realmObject's reference, which for an imported object is the new
        // managed copy, not the caller's instance.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            io.realm.kotlin.internal.interop.PropertyKey(key),
            allocator.realmObjectTransport(realmObject?.realmObjectReference as RealmObjectInterop?)
        )
        allocator.free()
    }

}
