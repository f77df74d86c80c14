/*
 * Contract for storing cookie consent choices as a string-keyed map; reads arrive as a flow that
 * may emit null.
 */
package hr.calririx.cinestar.core.cookieconsent.data.datasource.localdatasource

import kotlinx.coroutines.flow.Flow

interface CookieConsentPrefsDataSource {

    fun saveCookieConsentData(cookieConsentData: Map<String, Boolean>)

    fun getCookieConsentData(): Flow<Map<String, Boolean>?>

    fun clearCookieConsentData()

}
