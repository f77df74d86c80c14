/*
 * Stores a RealmAny's object value as a link on one property of a managed FilmEntity, through a
 * function object. A value without a managed reference is copied in with copyToRealm using the
 * stored policy and cache. A managed value must have the same owner as the target, or an exception
 * is thrown. The reference is passed to the native layer in an allocator-owned transport, which is
 * freed afterwards.
 */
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
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class FilmEntitySpecialInlinedSetValue162(
  private val obj: RealmObjectReference<FilmEntity>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validity is checked before the import, so an invalid target throws before any copy is made.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Unmanaged objects are copied in first; managed ones must come from the same realm version.
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        if (valueReference.owner != owner) {
          // Differing owner references mean that the value was read at another realm version or
          // from another realm.
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The cache keeps an object that is reached more than once in this import to a single
        // managed copy.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(
      obj,
      PropertyKey(key),
      allocator.realmObjectTransport(value?.realmObjectReference)
    )
    // The allocator's transport memory is freed once setValueTransportByKey has returned.
    allocator.free()
  }
}
