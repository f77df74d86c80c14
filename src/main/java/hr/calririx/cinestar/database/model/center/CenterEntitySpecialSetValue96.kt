/*
 * Sets a dictionary property of a Realm object, looked up by numeric key, to hold exactly the map
 * carried in value, via Realm's internal interop layer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class CenterEntitySpecialSetValue96(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Unit {
  override fun invoke(it: RealmAny) {
    val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing before putAll keeps the stored dictionary from mixing old keys with the new ones.
    RealmInterop.realm_dictionary_clear(ptr)
    realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
