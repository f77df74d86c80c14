// Realm's internal accessor helpers are only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.RealmAny

/**
 * A callback that overwrites the dictionary stored under key on obj, taking its entries from the
 * captured value instead of from the RealmAny given to invoke.
 */
class SetDictionaryField2(
    private val obj: RealmObjectReference<FilmReleaseEntity>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : Function1<RealmAny, Unit> {
    /**
     * realmValue is not used, and if value is not a RealmAny dictionary the cast or asDictionary
     * throws after the stored map is already empty.
     */
    override fun invoke(realmValue: RealmAny) {
        // Replaces the stored dictionary with the entries of the given value
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Because the map is emptied before the put, old keys that value lacks are removed.
        RealmInterop.realm_dictionary_clear(pointer)
        // Entries are written through an operator tied to obj's mediator and owner, so they land
        // in obj's realm, and updatePolicy and cache go through as given.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
