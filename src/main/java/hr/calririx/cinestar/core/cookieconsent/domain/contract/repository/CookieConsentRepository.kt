/*
 * Stores a consent flag per cookie type, reads the stored map back as a Flow whose value may be
 * null, and clears it.
 */
package hr.calririx.cinestar.core.cookieconsent.domain.contract.repository

import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum
import kotlinx.coroutines.flow.Flow

interface CookieConsentRepository {

    fun saveCookieConsents(cookieConsents: Map<CookieConsentTypeEnum, Boolean>)
    fun getCookieConsents(): Flow<Map<CookieConsentTypeEnum, Boolean>?>
    fun clearCookieConsents()
}
