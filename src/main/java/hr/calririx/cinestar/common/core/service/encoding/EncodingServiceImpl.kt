/*
 * Form-encodes cookie consent text for use in URLs, under a charset the caller names.
 */
package hr.calririx.cinestar.common.core.service.encoding

import hr.calririx.cinestar.common.core.service.encoding.contract.CookieConsentEncodingService
import java.net.URLEncoder

class EncodingServiceImpl : CookieConsentEncodingService {
    override fun encodeCookieConsent(encoding: String, cookieConsent: String): String {
        // Spaces become '+'; an unknown charset name throws UnsupportedEncodingException.
        return URLEncoder.encode(cookieConsent, encoding)
    }
}
