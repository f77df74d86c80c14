/*
 * Exposes three methods to page JavaScript that pass key and data pairs, logout notices and login
 * expiry strings on to callbacks the caller supplies. The logout and login callbacks do nothing
 * unless they are given.
 */
package hr.calririx.cinestar.common.compose.interfaces

import android.webkit.JavascriptInterface

class WebAppInterface(
    private val onWebViewDataChanged: (Pair<String, String>) -> Unit,
    private val onWebViewLogoutDataChanged: () -> Unit = {},
    private val onWebViewLoginDataChanged: (String) -> Unit = {},
) {

    @JavascriptInterface
    fun sendDataToAndroid(
        key: String,
        data: String
    ) {
        // The callback runs on the bridge's thread, not the UI thread.
        onWebViewDataChanged(key to data)
    }

    @JavascriptInterface
    fun sendLogoutCallbackToAndroid() {
        onWebViewLogoutDataChanged()
    }

    @JavascriptInterface
    fun sendLoginCallbackToAndroid(expires: String) {
        onWebViewLoginDataChanged(expires)
    }
}
