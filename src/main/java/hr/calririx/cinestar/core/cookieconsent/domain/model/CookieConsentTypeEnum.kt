/*
 * Cookie consent categories, each carrying the string key used when consents are encoded.
 */
package hr.calririx.cinestar.core.cookieconsent.domain.model

enum class CookieConsentTypeEnum(val value: String) {
    SYSTEM_COOKIE("systemcookie"),
    MARKETING("marketing")
}
