/*
 * Property delegates that each tie one var to one SharedPreferences key; writes go through the
 * edit extension, which applies them without waiting for disk.
 */
package hr.calririx.cinestar.appsharedprefs.extensions

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored under key in sharedPrefs; reads give defaultValue while the key is absent.
 */
fun boolean(sharedPrefs: SharedPreferences, key: String, defaultValue: Boolean) =
    object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = sharedPrefs.getBoolean(key, defaultValue)

        // Memory is updated at once, so a read straight after the write already sees the new
        // value.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            sharedPrefs.edit { putBoolean(key, value) }
    }

/**
 * A nullable text property stored under key in sharedPrefs; writing null removes the key.
 */
fun stringNullable(sharedPrefs: SharedPreferences, key: String, defaultValue: String?) =
    object : ReadWriteProperty<Any, String?> {
        // After a null write removes the key, reads give defaultValue again, not null: with
        // default "x", writing null and then reading gives "x".
        override fun getValue(thisRef: Any, property: KProperty<*>) = sharedPrefs.getString(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
            sharedPrefs.edit { if (value == null) remove(key) else putString(key, value) }
    }
