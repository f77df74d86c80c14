@file:JvmName("DestinationKt")

package hr.calririx.cinestar.navigation

fun String.appendParams(vararg params: Pair<String, Any?>): String = buildString {
    append(this@appendParams)
    // Names are ignored, null values add no segment, and other values are appended via toString().
    params.forEach { (_, value) ->
        value?.let {
            val stringValue = value.toString()
            append("/${stringValue}")
        }
    }
}
