/*
 * Starts other apps from any Context: a chooser for sharing text, and a view intent aimed first at
 * Google Play. Each intent adds FLAG_ACTIVITY_NEW_TASK, which a start from a non-Activity context
 * requires.
 */
package hr.calririx.cinestar.common.compose.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtil {

    private const val TEXT_TYPE = "text/plain"
    /**
     * Package name of the Google Play Store app.
     */
    private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"

    /**
     * Offers the url to any app that accepts shared text.
     */
    fun share(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_SEND).setType(TEXT_TYPE).putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Opens the url in Google Play, or in any app that views it when Google Play is missing. When
     * no app can (a url without a scheme, say), nothing opens.
     */
    fun openGooglePlay(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Only a copy carries the package, so the fallback below still uses the unrestricted
            // intent.
            context.startActivity(Intent(intent).setPackage(GOOGLE_PLAY_PACKAGE))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
            }
        }
    }
}
