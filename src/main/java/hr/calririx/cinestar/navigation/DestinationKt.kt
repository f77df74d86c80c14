@file:JvmName("DestinationKt")

package hr.calririx.cinestar.navigation

import android.net.Uri

fun String.appendParams(vararg params: Pair<String, Any?>): String = buildString {
    append(this@appendParams)
    // Names are ignored, null values add no segment, and other values are appended via toString().
    // Each value is percent-encoded, so a '/' in a web address stays in its one segment.
    params.forEach { (_, value) ->
        value?.let {
            val stringValue = value.toString()
            append("/${Uri.encode(stringValue)}")
        }
    }
}
