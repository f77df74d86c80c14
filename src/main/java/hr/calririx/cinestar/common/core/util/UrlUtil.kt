/*
 * Builds a login landing page URL by filling a center and a language into a fixed template.
 */
package hr.calririx.cinestar.common.core.util

object UrlUtil {

    fun createUserUrl(centerId: String, languageId: String): String {
        val template = "https://iframe.shop.tickets.example/landingpage?center={centerId}&language={languageId}&page=login"

        // Plain text substitution: center 10 and language hr give center=10&language=hr.
        return template.replace("{centerId}", centerId)
            .replace("{languageId}", languageId)
    }
}
