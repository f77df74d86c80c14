/*
 * Assigns an object-valued RealmAny to a link property of a managed FilmCenterEntity. The object
 * is taken out of the RealmAny, then either checked against the target's realm or copied into it.
 * It is then turned into a native transport that is written by property key. The allocator that
 * builds the transport is freed once the write returns.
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

class FilmCenterEntitySetValue10(
    private val `$obj`: RealmObjectReference<FilmCenterEntity>,
    private val `$key`: Long,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) :
    Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        val obj = `$obj`
        val key = `$key`
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        val updatePolicy = `$updatePolicy`
        val cache = `$cache`
        // Checks that the target is still valid before its mediator and owner are read.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // A managed object must belong to the same realm version as the target
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied into the live realm first, using the given update
                // policy and shared cache, and the managed copy replaces value.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // A null value skips both checks and reaches the transport as a null reference.
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            allocator.realmObjectTransport(objectReference)
        )
        allocator.free()
    }
}
