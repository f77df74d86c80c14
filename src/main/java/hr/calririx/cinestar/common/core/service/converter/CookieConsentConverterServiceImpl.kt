/*
 * Serialises a map of cookie consent flags into a JSON string with kotlinx.serialization.
 */
package hr.calririx.cinestar.common.core.service.converter

import hr.calririx.cinestar.common.core.service.converter.contract.CookieConsentConverterService
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * An empty map gives {}, and keys keep the map's iteration order.
 */
class CookieConsentConverterServiceImpl : CookieConsentConverterService {
    /**
     * Writes the consents as a JSON object, e.g. {"systemcookie":true,"marketing":false}.
     */
    override fun convertCookieConsentMapToString(cookieConsentMap: Map<String, Boolean>): String =
        JsonObject(cookieConsentMap.mapValues { JsonPrimitive(it.value) }).toString()
}
