/*
 * Links a realm object, taken from a RealmAny, into one property of a managed BannerEntity. An
 * unmanaged object is first copied into the target's realm with the captured policy and cache. A
 * managed one must share the target's owner, or the call throws. A transport allocated for the
 * call carries the link to the native layer and is released afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.banner

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RealmObjectValueSetterAlt constructor(
            private val obj: io.realm.kotlin.internal.RealmObjectReference<BannerEntity>,
            private val key: Long,
            private val updatePolicy: io.realm.kotlin.UpdatePolicy,
            private val cache: UnmanagedToManagedObjectCache
        ) : Function1<RealmAny, Unit> {
            override fun invoke(it: RealmAny) {
                // A null value goes through unchanged and is written as a null object reference.
                var value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
                // The target's validity is checked before its mediator and owner are used.
                obj.checkValid()
                val mediator = obj.mediator
                val owner = obj.owner
                // Managed objects must come from the same realm version; unmanaged ones are copied in first
                if (value != null) {
                    val reference = value.realmObjectReference
                    if (reference != null) {
                        // An object from a different owner is rejected before any write, so the
                        // stored link stays as it was.
                        if (reference.owner != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // The managed copy from copyToRealm takes the place of the unmanaged
                        // object, which gives it the realm reference needed for the transport.
                        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                    }
                }
                // The transport lives in native memory owned by this allocator, which must stay
                // allocated through the set call and is freed right after it.
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(
                    obj,
                    PropertyKey(key),
                    allocator.realmObjectTransport(value?.realmObjectReference)
                )
                allocator.free()
            }
        }
