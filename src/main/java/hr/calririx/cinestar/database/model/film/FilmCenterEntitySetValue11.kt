/*
 * Replaces a list property of a managed FilmCenterEntity with the list held in the stored RealmAny
 * value. It gets the native list for the key and empties it. It then wraps the list in a RealmAny
 * list operator, inserts the new elements and returns the insert's result.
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

class FilmCenterEntitySetValue11(
    private val `$obj`: RealmObjectReference<FilmCenterEntity>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) :
    Function1<RealmAny, Any> {
    override operator fun invoke(realmValue: RealmAny): Any {
        val _rlmList = RealmInterop.realm_set_list(`$obj`.objectPointer,
            PropertyKey(`$key`)
        )
        // Clearing first drops the old elements, so inserting at index 0 leaves exactly the new
        // ones in their given order.
        RealmInterop.realm_list_clear(_rlmList)
        val list =
            realmAnyListOperator(
                `$obj`.mediator,
                `$obj`.owner,
                _rlmList,
                false,
                false
            )
        return list.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
    }
}
