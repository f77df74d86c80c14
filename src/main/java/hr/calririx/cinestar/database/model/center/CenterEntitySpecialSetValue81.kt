/*
 * Pushes a ready-made RealmValue into one property of a managed CenterEntity; the suppression
 * gives the file access to Realm's internal helper and interop types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a raw value transport into a property of a managed [CenterEntity].
 */
class CenterEntitySpecialSetValue81(
    private val obj: RealmObjectReference<CenterEntity>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue) {
        // The stored Long key is wrapped as a PropertyKey on each call, and the transport is
        // passed on unchanged, with no conversion or check here.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
