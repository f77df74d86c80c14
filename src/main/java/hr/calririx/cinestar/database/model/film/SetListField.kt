// Realm's internal accessor helpers are only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.RealmAny

/**
 * A callback that replaces the list stored under key on obj; the elements come from the captured
 * value, not from the RealmAny passed to invoke.
 */
class SetListField(
    private val obj: RealmObjectReference<FilmReleaseEntity>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : Function1<RealmAny, Any> {
    /**
     * realmValue is ignored, and value must be a RealmAny holding a list, or else the cast or
     * asList throws after the list has been cleared.
     */
    override fun invoke(realmValue: RealmAny): Any {
        // Replaces the stored list with the elements of the given value
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means old elements never mix with the new ones.
        RealmInterop.realm_list_clear(pointer)
        // Inserting at index 0 into the empty list keeps value's order: for example [a, b] is
        // stored as [a, b]. The result of insertAll is returned to the caller.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
