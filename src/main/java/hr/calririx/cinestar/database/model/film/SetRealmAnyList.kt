/*
 * Writes a list held in a RealmAny into a property of a managed CustomFieldsEntity. invoke turns
 * the property at key into a native list, empties it and inserts the elements of the value field
 * captured at construction. Nested objects are handled through insertAll with the updatePolicy and
 * cache given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@PublishedApi
internal class SetRealmAnyList(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Replace the stored value with an empty list, then fill it
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
        // Clearing first means the list ends up holding just value's elements in their order, e.g.
        // value [a, b] yields [a, b] whatever the list held before.
        RealmInterop.realm_list_clear(pointer)
        // A value that is not a RealmAny throws ClassCastException at the cast; whatever insertAll
        // returns is passed back to the caller.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
