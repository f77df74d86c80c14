/*
 * Sets one property of a managed BannerEntity, chosen by its captured column key, from an already
 * converted RealmValue transport. Nothing is copied or checked here. The value goes straight to
 * RealmObjectHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.banner

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class PlainValueSetter constructor(
            private val obj: io.realm.kotlin.internal.RealmObjectReference<BannerEntity>,
            private val key: Long
        ) : Function1<RealmValue, Unit> {
            override fun invoke(it: RealmValue) {
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
            }
        }
