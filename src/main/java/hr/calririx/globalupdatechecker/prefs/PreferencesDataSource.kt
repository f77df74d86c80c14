/*
 * Keeps strings and VersionDataUI models, the latter as JSON text, in one private
 * SharedPreferences file named by applicationId; each save is written asynchronously with apply.
 */
package hr.calririx.globalupdatechecker.prefs

import android.content.Context
import android.content.SharedPreferences
import hr.calririx.globalupdatechecker.model.VersionDataUI
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PreferencesDataSource(context: Context, applicationId: String) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(applicationId, Context.MODE_PRIVATE)

    //save simple string
    fun savePrefs(prefsKey: String, prefsValue: String) {

        prefs.edit().let {
            it.putString(prefsKey, prefsValue)
            it.apply()
        }
    }

    /**
     * A missing key gives the empty string, not null.
     */
    fun getPrefsData(prefsKey: String): String? = prefs.getString(prefsKey, "")

    //save model
    fun saveModel(prefsKey: String, data: VersionDataUI?) {

        // A null model is stored as the text null, so getPrefsModel later returns null for it just
        // as for a missing key.
        val value = Json.encodeToString(data)
        println("XXXXsaveModel: $value")
        prefs.edit().let {
            it.putString(prefsKey, value)
            it.apply()
        }
    }

    fun getPrefsModel(prefsKey: String): VersionDataUI? {

        // The null default lets a missing key skip decoding.
        val modelString = prefs.getString(prefsKey, null)

        return modelString?.let {
            println("XXXXgetPrefsModel: $modelString")
            // The stored text null gives null. Throws a SerializationException if the stored text
            // doesn't match VersionDataUI.
            Json.decodeFromString(VersionDataUI.serializer().nullable, modelString).also {
                println("XXXXgetPrefsModel2: $it")

            }

        }
    }

    fun deletePrefsData() {

        // Clears every key in this file, both strings and models.
        prefs.edit().let {
            it.clear().apply()
        }
    }
}
