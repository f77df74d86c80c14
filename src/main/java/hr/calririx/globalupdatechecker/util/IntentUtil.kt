package hr.calririx.globalupdatechecker.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

object IntentUtil {

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the parsed URI,
     * such as a url without a scheme; then nothing opens.
     */
    fun openWebIntent(url: String, activity: AppCompatActivity) {

        try {
            activity.startActivity(
                Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
                )
            )
        } catch (_: ActivityNotFoundException) {
        }
    }
}
