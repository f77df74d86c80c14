/*
 * Overwrites a FilmEntity list property with the list held in the constructor's value, not the one
 * passed to invoke. The native list is looked up by property key, emptied, and refilled through
 * Realm's internal RealmAny list operator, with the given update policy and shared cache. The
 * file-level Suppress opens those internal APIs to this code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class FilmEntitySpecialListSetter179(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any =
        obj.objectPointer.let { obj_ptr ->
            val nativePointer = RealmInterop.realm_set_list(obj_ptr, PropertyKey(key))
            // Without this clear, elements already stored would stay in front of or after the new
            // ones instead of being replaced.
            RealmInterop.realm_list_clear(nativePointer)
            val operator = realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
            // Starting at index 0 of the emptied list keeps the source order; a value that is not
            // a list-holding RealmAny throws here.
            operator.insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
        }
}
