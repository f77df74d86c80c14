/*
 * Keeps the app's login, city, cinema center, web view storage, cookie consent, privacy and sync
 * values in one encrypted SharedPreferences file, and serves them through the data source
 * interfaces the class implements. Plain values go through the stringNullable and boolean
 * delegates, while the maps and the center pair are stored as JSON text encoded with
 * kotlinx.serialization. Readers that must follow changes get a callbackFlow: it emits the current
 * value when collected, then reads the value again whenever the change listener reports the
 * matching key. Every read, write, listener and clear goes through the single defaultSharedPref
 * instance, so each key constant names the only slot for its value.
 */
package hr.calririx.cinestar.appsharedprefs.shared_prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import hr.calririx.cinestar.appsharedprefs.extensions.boolean
import hr.calririx.cinestar.appsharedprefs.extensions.stringNullable
import hr.calririx.cinestar.core.authorization.data.datasource.localdatasource.AuthorizationPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CenterPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CityPrefsDataSource
import hr.calririx.cinestar.core.cookieconsent.data.datasource.localdatasource.CookieConsentPrefsDataSource
import hr.calririx.cinestar.core.platform.data.datasource.PlatformPrefsDataSource
import hr.calririx.cinestar.core.sync.data.datasource.localdatasource.LastUpdateTimePrefsDataSource
import hr.calririx.cinestar.core.user.data.local.UserLoginPrefsDataSource
import hr.calririx.cinestar.core.webviewlocalstorage.data.datasource.localdatasource.WebViewLocalStoragePrefsDataSource

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * One object backs all eight interfaces, so a value written through one of them is what any other
 * sees for the same key.
 */
class AppSharedPreferences(applicationContext: Context):
    AuthorizationPrefsDataSource,
    CityPrefsDataSource,
    WebViewLocalStoragePrefsDataSource,
    LastUpdateTimePrefsDataSource,
    CenterPrefsDataSource,
    CookieConsentPrefsDataSource,
    PlatformPrefsDataSource,
    UserLoginPrefsDataSource
{

    // The string values are the names stored on disk, so renaming one leaves data already saved
    // under the old name unread.
    private companion object {
        @Deprecated("Legacy shared preferences")
        const val ENCRYPTED_SHARED_PREF = "sharedPrefs"
        @Deprecated("Legacy shared preferences")
        const val KEY_USERNAME = "keyUsername"
        @Deprecated("Legacy shared preferences")
        const val KEY_DEFAULT_CITY = "keyDefaultCity"
        @Deprecated("Legacy shared preferences")
        const val KEY_DEFAULT_CENTER = "keyDefaultCenter"
        @Deprecated("Legacy shared preferences")
        const val KEY_LOCAL_STORAGE_DATA = "keyLocalStorageData"
        @Deprecated("Legacy shared preferences")
        const val KEY_COOKIE_CONSENT = "keyCookieConsent"
        @Deprecated("Legacy shared preferences")
        const val KEY_LAST_UPDATE_TIME = "lastUpdateTime"
        @Deprecated("Legacy shared preferences")
        const val KEY_PRIVACY_APPROVED = "keyPrivacyApproved"
        @Deprecated("Legacy shared preferences")
        const val KEY_USER_LOGGED_IN = "keyUserLoggedIn"
        @Deprecated("Legacy shared preferences")
        const val KEY_USER_LOGIN_INITIALIZED = "keyUserLoginInitialized"
    }

    // Three JSON shapes: local storage as a string-to-string map, cookie consent as a
    // string-to-boolean map, and the default center as an Int and String pair.
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())
    private val booleanMapSerializer = MapSerializer(String.serializer(), Boolean.serializer())
    private val pairSerializer = PairSerializer(Int.serializer(), String.serializer())

    // The file name is the package name followed by ENCRYPTED_SHARED_PREF. MasterKeys.getOrCreate
    // returns the alias of an AES-256-GCM key in the Android Keystore, creating it on first use.
    // Entry names are encrypted deterministically with AES256_SIV, so the same key name always
    // finds the same entry, and values are encrypted with AES256_GCM. This runs in the
    // constructor, so building the class does keystore and disk work.
    private val defaultSharedPref: SharedPreferences = EncryptedSharedPreferences.create(
        "${applicationContext.packageName}${ENCRYPTED_SHARED_PREF}",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    // Built once and shared by every collector of isUserLoggedInFlow. It sends the current flag
    // first, then sends the flag again after each change to KEY_USER_LOGGED_IN.
    // distinctUntilChanged lets two equal values in a row reach collectors only once.
    private val userLoggedInFlow: Flow<Boolean> = callbackFlow {
        trySend(isUserLoggedIn)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_USER_LOGGED_IN) {
                trySend(isUserLoggedIn)
            }
        }

        defaultSharedPref.registerOnSharedPreferenceChangeListener(listener)

        // Suspends until the collector cancels, and only then removes the listener, so the
        // listener lives exactly as long as the collection.
        awaitClose {
            defaultSharedPref.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.distinctUntilChanged()

    // Same pattern as userLoggedInFlow for KEY_DEFAULT_CITY. An unset city is sent as an empty
    // string and never as null, which matches getDefaultCity.
    private val defaultCityFlow: Flow<String> = callbackFlow {
        trySend(defaultCityString ?: "")
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_DEFAULT_CITY) {
                trySend(defaultCityString ?: "")
            }
        }

        defaultSharedPref.registerOnSharedPreferenceChangeListener(listener)

        awaitClose {
            defaultSharedPref.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.distinctUntilChanged()

    override var username by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_USERNAME,
        defaultValue = null
    )

    private var defaultCityString by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_DEFAULT_CITY,
        defaultValue = null
    )

    private var defaultCenterString by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_DEFAULT_CENTER,
        defaultValue = null
    )

    private var localStorageDataString by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_LOCAL_STORAGE_DATA,
        defaultValue = null
    )

    private var cookieConsentString by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_COOKIE_CONSENT,
        defaultValue = null
    )

    override var lastUpdateTime by stringNullable(
        sharedPrefs = defaultSharedPref,
        key = KEY_LAST_UPDATE_TIME,
        defaultValue = null
    )

    override var wasPrivacyApproved by boolean(
        sharedPrefs = defaultSharedPref,
        key = KEY_PRIVACY_APPROVED,
        defaultValue = false
    )

    override var isUserLoggedIn by boolean(
        sharedPrefs = defaultSharedPref,
        key = KEY_USER_LOGGED_IN,
        defaultValue = false
    )

    override var isUserLoginInitialized by boolean(
        sharedPrefs = defaultSharedPref,
        key = KEY_USER_LOGIN_INITIALIZED,
        defaultValue = false
    )

    override val isUserLoggedInFlow = userLoggedInFlow

    // Returns "" when no city has been stored.
    override fun getDefaultCity(): String = defaultCityString.orEmpty()

    override fun setDefaultCity(city: String) {
        defaultCityString = city
    }

    override fun getDefaultCityFlow(): Flow<String> = defaultCityFlow

    // Unlike the two property flows, each call builds a new flow with its own listener and without
    // distinctUntilChanged. It emits null when nothing is stored or when the stored text is empty,
    // as it is after clearDefaultCenter.
    override fun getDefaultCenter(): Flow<Pair<Int, String>?> =
        callbackFlow {
            trySend(convertJsonStringToPair(defaultCenterString ?: ""))

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_DEFAULT_CENTER) {
                    trySend(convertJsonStringToPair(defaultCenterString ?: ""))
                }
            }

            defaultSharedPref.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                defaultSharedPref.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    override fun setDefaultCenter(center: Pair<Int, String>) {
        // Example: Pair(5, "A") is stored as {"first":5,"second":"A"}, the form that
        // convertJsonStringToPair decodes.
        defaultCenterString = Json.encodeToString(pairSerializer, center)
    }

    // Read-modify-write of the whole map. It decodes the stored map, or starts from an empty one,
    // puts the entry (replacing any value under the same name) and writes the full map back.
    // Example: with {"a":"1"} stored, saving ("a","2") and then ("b","3") leaves
    // {"a":"2","b":"3"}.
    override fun saveLocalStorageData(localStorageData: Pair<String, String>) {
        (convertJsonToMap(localStorageDataString ?: "", mapSerializer)?.toMutableMap() ?: mutableMapOf())
            .apply {
                put(localStorageData.first, localStorageData.second)
            }.also {
                if (it.isNotEmpty()) {
                    saveLocalStorageData(it)
                }
            }
    }

    // After the key is removed, getLocalStorageData collectors receive an empty map, because the
    // missing text decodes to null and orEmpty turns that into an empty map.
    override fun clearLocalStorageData() {
        defaultSharedPref.edit {
            remove(KEY_LOCAL_STORAGE_DATA)
        }
    }

    // Private overload that takes the whole map. The call from the Pair version resolves here
    // because its argument is a Map.
    private fun saveLocalStorageData(localStorageData: Map<String, String>) {
        localStorageDataString = Json.encodeToString(mapSerializer, localStorageData)
    }

    // Emits the stored map, or an empty map when nothing is stored, and emits again after each
    // change to KEY_LOCAL_STORAGE_DATA.
    override fun getLocalStorageData(): Flow<Map<String, String>> =
        callbackFlow {
            trySend(convertJsonToMap(localStorageDataString ?: "", mapSerializer).orEmpty())

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_LOCAL_STORAGE_DATA) {
                    trySend(convertJsonToMap(localStorageDataString ?: "", mapSerializer).orEmpty())
                }
            }

            defaultSharedPref.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                defaultSharedPref.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    // Empty text means nothing is stored and gives null. Any other text goes straight to the
    // decoder. The helper is generic over the value type, so it serves both the string map and the
    // boolean map.
    private fun <T> convertJsonToMap(json: String,  serializer: KSerializer<Map<String, T>>): Map<String, T>? {
        return if (json.isNotEmpty()) Json.decodeFromString(serializer, json) else null
    }

    private fun convertJsonStringToPair(json: String): Pair<Int, String>? {
        return if (json.isNotEmpty()) Json.decodeFromString(pairSerializer, json) else null
    }

    // The new consent map replaces the previous one whole. Unlike saveLocalStorageData, it does
    // not merge entries.
    override fun saveCookieConsentData(cookieConsentData: Map<String, Boolean>) {
        cookieConsentString = Json.encodeToString(booleanMapSerializer, cookieConsentData)
    }

    // Unlike getLocalStorageData, this passes null through, so collectors can tell "no consent
    // stored" apart from a stored empty map.
    override fun getCookieConsentData(): Flow<Map<String, Boolean>?> =
        callbackFlow {
            trySend(convertJsonToMap(cookieConsentString ?: "", booleanMapSerializer))

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_COOKIE_CONSENT) {
                    trySend(convertJsonToMap(cookieConsentString ?: "", booleanMapSerializer))
                }
            }

            defaultSharedPref.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                defaultSharedPref.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    override fun clearCookieConsentData() {
        defaultSharedPref.edit {
            remove(KEY_COOKIE_CONSENT)
        }
    }

    override fun clearUsername() {
        defaultSharedPref.edit {
            remove(KEY_USERNAME)
        }
    }

    override fun clearPrivacyApproved() {
        defaultSharedPref.edit {
            remove(KEY_PRIVACY_APPROVED)
        }
    }

    override fun clearDefaultCity() {
        defaultSharedPref.edit {
            remove(KEY_DEFAULT_CITY)
        }
    }

    override fun clearDefaultCenter() {
        // Writing an empty string rather than removing the key still reads back as no center,
        // because convertJsonStringToPair returns null for empty text.
        defaultCenterString = ""
    }

    // clear() removes every key in the file, including the username, login flags, center and last
    // update time, not only the keys of the interface it is called through.
    override fun clearSharedPrefs() {
        defaultSharedPref.edit {
            clear()
        }
    }

    override fun clearLastUpdateTime() {
        defaultSharedPref.edit {
            remove(KEY_LAST_UPDATE_TIME)
        }
    }

    override fun clearUserLoggedIn() {
        defaultSharedPref.edit {
            remove(KEY_USER_LOGGED_IN)
        }
    }
}
