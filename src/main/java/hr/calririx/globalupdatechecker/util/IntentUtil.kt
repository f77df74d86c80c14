package hr.calririx.globalupdatechecker.util

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

object IntentUtil {

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the parsed URI.
     */
    fun openWebIntent(url: String, activity: AppCompatActivity) {

        activity.startActivity(
            Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
            )
        )
    }
}
