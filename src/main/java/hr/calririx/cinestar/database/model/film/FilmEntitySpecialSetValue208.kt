/*
 * Replaces the dictionary held at key on $obj with the captured value's entries. The property is
 * set to a dictionary, cleared, wrapped in a RealmAny map operator and refilled via putAll using
 * $updatePolicy and $cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class FilmEntitySpecialSetValue208(@JvmField val `$obj`: RealmObjectReference<*>, @JvmField val key: Long, @JvmField val value: Object?, @JvmField val `$updatePolicy`: io.realm.kotlin.UpdatePolicy, @JvmField val `$cache`: MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>) : Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit>  {
   override fun invoke(realmAny: io.realm.kotlin.types.RealmAny) : Unit {		
                    val nativePointer = io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(
                        `$obj`.objectPointer,
                        io.realm.kotlin.internal.interop.PropertyKey(key))
                    // Clearing first drops old keys: old {k1, k2} with value {k2, k3} ends as {k2,
                    // k3}.
                    io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(nativePointer)
                    // This conversion runs after the clear, so a null or non-RealmAny value throws
                    // with the dictionary already empty.
                    val inputMap = (value as RealmAny?)!!.asDictionary()
                    val realmDictionary = realmAnyMapOperator(
                        `$obj`.mediator,
                        `$obj`.owner,
                        nativePointer,
                        false,
                        false)
                    realmDictionary.putAll(inputMap, `$updatePolicy`, `$cache`)
	}
}
