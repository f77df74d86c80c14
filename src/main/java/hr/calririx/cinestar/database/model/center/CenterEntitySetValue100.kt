/*
 * Replaces one property with a fresh dictionary filled from the RealmAny captured as $value.
 * invoke obtains the dictionary from the native layer and empties it. It then copies every entry
 * through a RealmAny map operator built from the object's mediator and owner, passing the update
 * policy and cache along.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Replaces the property with a new dictionary holding the entries of the captured [RealmAny]. */
public class CenterEntitySetValue100(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val `$value`: Any?,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
  /**
   * The realmValue argument is not read, and $value must be a RealmAny or the cast throws
   * ClassCastException.
   */
  public override fun invoke(realmValue: RealmAny) {
    val ptr: NativePointer<RealmMapT> =
        RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
    RealmInterop.realm_dictionary_clear(ptr)
    val mediator: Mediator = `$obj`.mediator
    realmAnyMapOperator(mediator, `$obj`.owner, ptr, false, false).putAll((`$value` as
        RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
