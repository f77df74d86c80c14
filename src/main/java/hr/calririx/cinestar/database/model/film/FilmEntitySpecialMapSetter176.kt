/*
 * Replaces a dictionary-valued property on a managed FilmEntity with the dictionary held in the
 * constructor's value. invoke resolves the native dictionary by property key, clears it, and
 * copies every entry in through a RealmAny map operator that applies the update policy and object
 * cache. The invoke argument is not what gets stored. The Suppress annotation is what makes
 * Realm's internal API reachable.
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

class FilmEntitySpecialMapSetter176(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        obj.objectPointer.let { obj_ptr ->
            val nativePointer = RealmInterop.realm_set_dictionary(obj_ptr, PropertyKey(key))
            // Clearing first means keys missing from the new dictionary do not survive from the
            // old one.
            RealmInterop.realm_dictionary_clear(nativePointer)
            val operator =
                realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
            // value must be a RealmAny holding a dictionary; anything else, null included, throws
            // after the clear.
            operator.putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
        }
    }
}
