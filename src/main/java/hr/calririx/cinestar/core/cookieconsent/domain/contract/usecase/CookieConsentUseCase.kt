/*
 * Domain contract for cookie consent where saving takes one Boolean choice rather than a per-type
 * map, and a nullable consent map can be encoded into a nullable string.
 */
package hr.calririx.cinestar.core.cookieconsent.domain.contract.usecase

import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum
import kotlinx.coroutines.flow.Flow

interface CookieConsentUseCase {
    fun saveCookieConsents(value: Boolean)
    fun getCookieConsents(): Flow<Map<CookieConsentTypeEnum, Boolean>?>
    fun convertAndEncodeCookieConsentsToString(cookieConsents: Map<CookieConsentTypeEnum, Boolean>?): String?
    fun clearCookieConsents()
}
