/*
 * Replaces the list stored at key on $obj with the elements of the captured value. The property is
 * set to a list, emptied, wrapped in a RealmAny list operator and refilled from index 0 using
 * $updatePolicy and $cache, and the insertAll result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class FilmEntitySpecialSetValue203(@JvmField val `$obj`: RealmObjectReference<*>, @JvmField val key: Long, @JvmField val value: Object?, @JvmField val `$updatePolicy`: io.realm.kotlin.UpdatePolicy, @JvmField val `$cache`: MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>) : Function1<io.realm.kotlin.types.RealmAny, kotlin.Any?>  {
   override fun invoke(realmAny: RealmAny) : Any? {		
                    val nativePointer = io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(
                        `$obj`.objectPointer,
                        io.realm.kotlin.internal.interop.PropertyKey(key))
                    // Clearing first makes the stored list equal to value's list: old [x, y, z]
                    // with value [a, b] ends as [a, b].
                    io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(nativePointer)
                    val realmList = realmAnyListOperator(
                        `$obj`.mediator,
                        `$obj`.owner,
                        nativePointer,
                        false,
                        false)
                    // A null value throws at the !! after the list has already been cleared.
                    return realmList.insertAll(
                        0,
                        ((value as RealmAny?)!!.asList()),
                        `$updatePolicy`,
                        `$cache`
                    )
	}
}
