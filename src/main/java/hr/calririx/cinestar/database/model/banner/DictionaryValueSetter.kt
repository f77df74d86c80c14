/*
 * Writes a dictionary held in a RealmAny into one property of a managed BannerEntity, chosen by
 * its column key. The class is a callback. Its constructor captures the target object, key, new
 * value, update policy and import cache, and invoke does the write inside the native object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.banner

import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class DictionaryValueSetter constructor(
            private val obj: io.realm.kotlin.internal.RealmObjectReference<BannerEntity>,
            private val key: Long,
            private val value: Any,
            private val updatePolicy: io.realm.kotlin.UpdatePolicy,
            private val cache: UnmanagedToManagedObjectCache
        ) : Function1<RealmAny, Unit> {
            override fun invoke(it: RealmAny) {
                // Replaces the stored dictionary with the entries of the captured RealmAny dictionary
                val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
                // Clearing first makes the write a full replacement. Without it, keys missing from
                // the new dictionary would keep their old entries.
                RealmInterop.realm_dictionary_clear(dictionaryPtr)
                val realm = obj.owner
                // The cast throws ClassCastException if the captured value is not a RealmAny. The
                // update policy and cache are passed on, so objects stored inside the dictionary
                // are imported under the same rules.
                realmAnyMapOperator(obj.mediator, realm, dictionaryPtr, false, false)
                    .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
            }
        }
