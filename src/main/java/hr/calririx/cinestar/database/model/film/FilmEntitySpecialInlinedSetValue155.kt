/*
 * Replaces a list property of a managed FilmEntity with the list held in the stored value; the
 * class is a function object. The property is set to a new list, which is cleared and then filled
 * from index 0 through a RealmAny list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class FilmEntitySpecialInlinedSetValue155(
  private val obj: RealmObjectReference<FilmEntity>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  /**
   * The realmValue argument is never read; the new contents come from the value field.
   */
  override fun invoke(realmValue: RealmAny) : Any {
    // Replace the whole list.
    val listPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing before inserting at index 0 ensures that no old elements stay after the new ones.
    RealmInterop.realm_list_clear(listPointer)
    // The value must be a RealmAny that holds a list, or the cast throws; insertAll's result is
    // returned as the invoke result.
    return realmAnyListOperator(
      obj.mediator,
      obj.owner,
      listPointer,
      false,
      false
    ).insertAll(
      0,
      (value as RealmAny).asList(),
      updatePolicy,
      cache
    )
  }
}
