/*
 * Prints page console messages to standard output and answers page permission requests by checking
 * the app's camera permission, asking the user through the supplied launcher when it is missing.
 */
package hr.calririx.cinestar.common.compose.ui.screen

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

class AndroidWebChromeClient(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
) : WebChromeClient() {
    /**
     * Trigger to console message output
     * */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        println(consoleMessage?.message())
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * To capture user permissions
     * */
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (ContextCompat.checkSelfPermission(
                context, permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Grants every resource the page asked for, not only the camera, once camera
            // permission is held.
            request?.grant(request.resources)
        } else {
            // Only the camera permission is requested; the page's request is neither granted nor
            // denied in this branch.
            launcher.launch(permission.CAMERA)
        }

    }
}
