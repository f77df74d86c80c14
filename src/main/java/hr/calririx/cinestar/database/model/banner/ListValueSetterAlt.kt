/*
 * Overwrites one list-typed property of a managed BannerEntity with the elements of a captured
 * RealmAny list. The target object, column key, value, policy and cache are fixed at construction,
 * and invoke performs the native write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.banner

import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class ListValueSetterAlt constructor(
            private val obj: io.realm.kotlin.internal.RealmObjectReference<BannerEntity>,
            private val key: Long,
            private val value: Any,
            private val updatePolicy: io.realm.kotlin.UpdatePolicy,
            private val cache: UnmanagedToManagedObjectCache
        ) : Function1<RealmAny, Any> {
            override fun invoke(it: RealmAny): Any {
                // Replaces the stored list with the elements of the captured RealmAny list
                val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
                // The stored list is emptied so that old elements cannot remain after the new
                // ones. For example, old [x, y] replaced by [z] becomes exactly [z].
                RealmInterop.realm_list_clear(listPtr)
                val realm = obj.owner
                // Inserting from position 0 into an empty list keeps the source order. The return
                // value is whatever insertAll returns.
                return realmAnyListOperator(obj.mediator, realm, listPtr, false, false)
                    .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
            }
        }
