/*
 * Contract for turning cookie consent flags into one string.
 */
package hr.calririx.cinestar.common.core.service.converter.contract

interface CookieConsentConverterService {
    fun convertCookieConsentMapToString(cookieConsentMap: Map<String, Boolean>): String
}
