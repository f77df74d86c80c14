/*
 * Replaces a dictionary property of a managed FilmEntity with the dictionary held in the stored
 * value; the class is a function object. The property is set to a dictionary, which is cleared and
 * then refilled through a RealmAny map operator using the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class FilmEntitySpecialInlinedSetValue156(
  private val obj: RealmObjectReference<FilmEntity>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  /**
   * The realmValue parameter is not used; the new entries come from the value field.
   */
  override fun invoke(realmValue: RealmAny) {
    // The clear and putAll calls below both act on this pointer, so they always work on the
    // dictionary that was just set; a null or non-RealmAny value makes the cast throw.
    val dictionaryPointer =
      RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // replace whole map
    RealmInterop.realm_dictionary_clear(dictionaryPointer)
    // insert all
    realmAnyMapOperator(
      obj.mediator,
      obj.owner,
      dictionaryPointer,
      false,
      false
    )
      .putAll(
        (value as RealmAny).asDictionary(),
        updatePolicy,
        cache
      )
  }

}
