/*
 * Holds the shared user-facing error texts as compile-time constants. Each text equals the message
 * hardcoded in one of this package's exception classes. Those classes do not read these constants,
 * so the two stay equal only if both are edited.
 */
package hr.calririx.cinestar.common.core.errorhandling

object NetworkErrorConstants {
    const val AUTHORIZATION_ERROR = "Greška pri autorizaciji korisnika."
    const val NO_DATA = "Nema dostupnih podataka."
    const val SERVER_ERROR = "Došlo je do pogreške, molimo pokušajte ponovno kasnije."

    const val UNKNOWN_ERROR = "Nepoznata greška."

    /**
     * IOException and NetworkException both return this same text.
     */
    const val NETWORK_EXCEPTION = "Došlo je do pogreške sa backend strane, molimo pokušajte ponovno."
    const val INVALID_METHOD_ERROR = "Došlo je do problema sa api pozivom, molimo pokušajte ponovno."
    const val NO_INTERNET = "Molimo provjerite Vašu internet vezu."

    const val ALREADY_IN_SYNC = "Već u syncu."

    const val EMPTY_TOKEN_EXCEPTION = "Korisnik nije povezan."
}
