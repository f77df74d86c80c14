/*
 * Sets a list property of a Realm object, looked up by numeric key, to hold exactly the list
 * carried in value, via Realm's internal interop layer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class CenterEntitySpecialSetValue95(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Any {
  override fun invoke(it: RealmAny): Any {
    val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing before the insert at index 0 keeps the stored list from mixing old and new
    // elements.
    RealmInterop.realm_list_clear(ptr)
    return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
