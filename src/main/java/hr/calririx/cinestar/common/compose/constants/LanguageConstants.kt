/*
 * Public string constants for a language identifier, a country code and a locale code.
 */
package hr.calririx.cinestar.common.compose.constants

object LanguageConstants {
    const val languageId: String = "ks"
    const val languageCountry: String = "XR"
    const val languageLocale: String = "sq"
}
