/*
 * Sets one property to a new list holding the elements of the RealmAny kept in $value. invoke
 * fetches the list from the native layer and clears it. It then inserts all elements through a
 * RealmAny list operator made from the object's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Replaces the property with a new list holding the elements of the captured [RealmAny]. */
public class CenterEntitySetValue15(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val `$value`: Any?,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
  /**
   * Only $value is read, and it must be a RealmAny or the cast throws; whatever insertAll returns
   * is passed back.
   */
  public override fun invoke(realmValue: RealmAny): Any {
    val ptr: NativePointer<RealmListT> =
        RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
    RealmInterop.realm_list_clear(ptr)
    val mediator: Mediator = `$obj`.mediator
    // Because the list was just emptied, inserting at 0 keeps the source order: [x, y] ends as [x,
    // y].
    return realmAnyListOperator(mediator, `$obj`.owner, ptr, false, false).insertAll(0,
        (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
  }
}
