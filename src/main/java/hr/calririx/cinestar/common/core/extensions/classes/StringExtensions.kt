package hr.calririx.cinestar.common.core.extensions.classes

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Extension method that capitalizes first letter of [this].
 *
 *
 * For example for "hello" returns "Hello", and for "16" returns "16"
 * @return this with capitalized first letter
 */
fun String.capitalizeFirstChar(): String {
    return if (this.isNotEmpty()) {
        // titlecase uses the device locale, so the result can differ between locales, for example
        // for "i" under a Turkish locale.
        this[0].titlecase(Locale.getDefault()) + this.substring(1)
    } else {
        this
    }
}

/**
 * Extension method that puts "\n" on last found space character in [this]
 *
 * For example for "Hello world" returns "Hello\nworld"
 * @return [String] with last space character replaced by "\n"
 */
fun String.putStringInTwoLines(): String {
    // Only the last space is split, so "a b c" becomes "a b\nc".
    val last = this.lastIndexOf(SPACE)

    // No space found (-1) or space only at the start: nothing to split
    return if (last <= 0) {
        this
    } else {
        this.substring(0, this.lastIndexOf(SPACE)) + NEW_LINE + this.substring(this.lastIndexOf(SPACE) + 1, this.length)
    }
}

const val NEW_LINE = "\n"

private const val SPACE = " "

/**
 * Extension method that returns [this] if it holds a positive number, or empty [String] otherwise.
 *
 * For example for "18" returns "18", and for "-2" returns ""
 * @return this or empty [String]
 */
fun String?.handleAgeValue(): String? {
    return when {
        isNullOrEmpty() || !isNumeric() -> ""
        // "0" and negative numbers fall through to an empty string.
        this.toInt() > 0 -> this
        else -> ""
    }
}

/**
 * Extension method that indicates if [this] is numeric value.
 *
 * @return [Boolean] that indicates numeric value presence in [this]
 */
fun String.isNumeric(): Boolean = this.toDoubleOrNull() != null

/**
 * Encodes [this] using UTF-8 char set.
 *
 * @return encoded string
 */
fun String.encodeUrl() = URLEncoder.encode(this, StandardCharsets.UTF_8.toString())

/**
 * Decodes [this] using UTF-8 char set.
 *
 * @return decoded string
 */
fun String.decodeUrl() = URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
