/*
 * Writes a dictionary held in a RealmAny into a property of a managed CustomFieldsEntity. invoke
 * makes the property at key a native dictionary, clears it and then copies every entry of the
 * captured value field into it. updatePolicy and cache are handed to putAll so nested objects
 * follow the caller's import settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@PublishedApi
internal class SetRealmAnyMap(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Replace the stored value with an empty dictionary, then fill it
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
        // Emptying the dictionary first leaves only value's entries, e.g. value {a: 1} yields {a:
        // 1} even if other keys were present.
        RealmInterop.realm_dictionary_clear(pointer)
        // A value that is not a RealmAny fails the cast with ClassCastException; unlike the list
        // setters, nothing is returned.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
