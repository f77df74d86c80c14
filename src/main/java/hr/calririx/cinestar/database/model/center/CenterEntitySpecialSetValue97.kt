/*
 * Hands a RealmValue that is already in transport form to Realm's internal helper, which writes it
 * into the wrapped object's property at the stored numeric key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class CenterEntitySpecialSetValue97(
  private val obj: RealmObjectReference<*>,
  private val key: Long
) : (RealmValue) -> Unit {
  override fun invoke(it: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
  }
}
