/*
 * Points an object-link property, chosen by numeric key, at the Realm object held in a RealmAny.
 * The owning object is checked, the incoming object is vetted or imported, and its reference is
 * wrapped in a native transport that the internal helper writes. An object from a different owner
 * ends the call with IllegalArgumentException before anything is written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class CenterEntitySpecialSetValue90(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Unit {
  override fun invoke(it: RealmAny) {
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    var realmObject: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
    if (realmObject != null) {
      // Managed objects must come from the same realm version; unmanaged ones are copied in first
      val reference = realmObject.realmObjectReference
      if (reference != null) {
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Copying under the given update policy with the shared cache lets one import reuse copies
        // it already made, and the managed copy replaces the local so its reference can be
        // written.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    // The allocator owns the native memory behind the transport, and freeing it in finally returns
    // that memory even when the write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(realmObject?.realmObjectReference))
    } finally {
      allocator.free()
    }
  }
}
