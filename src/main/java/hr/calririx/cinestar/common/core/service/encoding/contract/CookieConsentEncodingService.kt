/*
 * Declares encoding of cookie consent text, taking the charset name before the text.
 */
package hr.calririx.cinestar.common.core.service.encoding.contract

interface CookieConsentEncodingService : EncodingService {
    fun encodeCookieConsent(encoding: String, cookieConsent: String): String
}
