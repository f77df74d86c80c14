/*
 * Lets web content in the sheet use the camera. A page's media request is granted only for video
 * capture, and only once the app already holds the Android camera permission; otherwise the
 * caller's launcher asks for that permission.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

class PermissionWebChromeClient(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
) : WebChromeClient() {


    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {

        return super.onConsoleMessage(consoleMessage)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val allowed = request?.resources
                ?.filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
                ?.toTypedArray()
            // Other resources, such as audio capture, are dropped, so a request that asks only for
            // audio ends in deny.
            if (allowed.isNullOrEmpty()) {
                request?.deny()
            } else {
                request?.grant(allowed)
            }
        } else {
            // In this branch the pending web request is neither granted nor denied by this call.
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
}
