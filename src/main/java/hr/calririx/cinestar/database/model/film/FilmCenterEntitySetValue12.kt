/*
 * Replaces a dictionary property of a managed FilmCenterEntity with the map held in the stored
 * RealmAny value. It gets the native dictionary for the key and clears it. It then wraps the
 * dictionary in a RealmAny map operator and puts every entry using the stored update policy and
 * cache.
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

class FilmCenterEntitySetValue12(
    private val `$obj`: RealmObjectReference<FilmCenterEntity>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) :
    Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        val _rlmMap = RealmInterop.realm_set_dictionary(`$obj`.objectPointer,
            PropertyKey(`$key`)
        )
        RealmInterop.realm_dictionary_clear(_rlmMap)
        val map =
            realmAnyMapOperator(
                `$obj`.mediator,
                `$obj`.owner,
                _rlmMap,
                false,
                false
            )
        // The stored value, not the invoke argument, supplies the entries, and it must be a
        // RealmAny.
        map.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
