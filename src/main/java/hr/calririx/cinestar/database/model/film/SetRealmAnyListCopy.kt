/*
 * Writes a list held in a RealmAny into a property of a managed CustomFieldsEntity, in the same
 * steps as SetRealmAnyList. The property at key becomes a native list, which is cleared and then
 * filled from the captured value field. updatePolicy and cache go on to insertAll for any nested
 * objects.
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
internal class SetRealmAnyListCopy(
    private val obj: RealmObjectReference<CustomFieldsEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Replace the stored value with an empty list, then fill it
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
        // Without the clear, insertion at index 0 would place the new elements ahead of any old
        // ones; with it, value [x, y] gives exactly [x, y].
        RealmInterop.realm_list_clear(pointer)
        // The cast requires value to be a RealmAny, else ClassCastException; the insertAll result
        // is this method's return value.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
