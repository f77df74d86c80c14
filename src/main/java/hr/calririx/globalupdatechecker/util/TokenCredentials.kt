/*
 * Encodes username:password as base64 in the given charset, ISO-8859-1 by default; barier prefixes
 * the result with Barier and a space, blank returns it bare. For a and b both encode a:b as YTpi.
 */
package hr.calririx.globalupdatechecker.util

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okio.ByteString.Companion.encode

object TokenCredentials {

    fun barier(
        username: String,
        password: String,
        charset: Charset = StandardCharsets.ISO_8859_1
    ): String {

        return "Barier " + "$username:$password".encode(charset).base64()
    }

    fun blank(
        username: String,
        password: String,
        charset: Charset = StandardCharsets.ISO_8859_1
    ): String {

        return "$username:$password".encode(charset).base64()
    }
}
