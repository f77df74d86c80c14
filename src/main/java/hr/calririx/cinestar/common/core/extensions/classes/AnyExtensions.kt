/*
 * Turns a string resource id or a plain string into display text.
 */
package hr.calririx.cinestar.common.core.extensions.classes

import android.content.Context

fun Any?.handleText(context: Context): String? {
    // Any other type, including null, gives null.
    return when (this) {
        is Int -> context.getString(this)
        is String -> this
        else -> null
    }
}
