/*
 * Implements the cookie consent use case by handing storage to the repository and string building
 * to the converter and encoding services. Saving expands one Boolean into a map covering every
 * consent type, while reading and clearing pass straight through to the repository. Encoding first
 * rekeys the map by each enum's string value, lets the converter turn that into a string, then
 * encodes the result with UTF-8.
 */
package hr.calririx.cinestar.core.cookieconsent.domain.usecase

import hr.calririx.cinestar.common.core.service.converter.contract.CookieConsentConverterService
import hr.calririx.cinestar.common.core.service.encoding.contract.CookieConsentEncodingService
import hr.calririx.cinestar.core.cookieconsent.domain.contract.repository.CookieConsentRepository
import hr.calririx.cinestar.core.cookieconsent.domain.contract.usecase.CookieConsentUseCase
import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum
import kotlinx.coroutines.flow.Flow

class CookieConsentUseCaseImpl(
    private val cookieRepository: CookieConsentRepository,
    private val encodingService: CookieConsentEncodingService,
    private val converterService: CookieConsentConverterService
) : CookieConsentUseCase {

    override fun saveCookieConsents(value: Boolean) = cookieRepository.saveCookieConsents(
        value.prepareCookieConsentMap()
    )

    override fun getCookieConsents(): Flow<Map<CookieConsentTypeEnum, Boolean>?> = cookieRepository.getCookieConsents()

    override fun convertAndEncodeCookieConsentsToString(cookieConsents: Map<CookieConsentTypeEnum, Boolean>?): String? {
        // A null map yields null without calling either service; for example {SYSTEM_COOKIE=true,
        // MARKETING=false} becomes {"systemcookie"=true, "marketing"=false} before conversion.
        return cookieConsents?.let { consents ->
            encodingService.encodeCookieConsent(
                encoding = "UTF-8",
                cookieConsent = converterService.convertCookieConsentMapToString(
                    cookieConsentMap = consents.map { it.key.value to it.value }.toMap()
                )
            )
        }
    }

    override fun clearCookieConsents() {
        cookieRepository.clearCookieConsents()
    }

    // System cookies are always accepted; every other type follows the given choice.
    private fun Boolean.prepareCookieConsentMap(): Map<CookieConsentTypeEnum, Boolean> {
        // Iterating over entries makes any enum type added later part of the saved map; saving
        // false gives {SYSTEM_COOKIE=true, MARKETING=false}.
        return CookieConsentTypeEnum.entries.associateWith {
            if (it == CookieConsentTypeEnum.SYSTEM_COOKIE) true else this
        }
    }
}
