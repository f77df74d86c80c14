/*
 * Drives a WebView shown in a sheet: it reports loading state through onLoadingChanged, runs
 * JavascriptUtil scripts on the shared coroutine scope, and sends some links out of the WebView.
 * Loading is set to true when a page starts and on a "version" request in custom-tabs mode, and to
 * false when a page finishes or fails. The isCustomTabs state links two callbacks: a
 * "payment-redirect" link sets it, and later "version" requests then close the sheet through
 * onClose.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.MutableState
import hr.calririx.cinestar.common.compose.util.JavascriptUtil
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SheetWebViewClient(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val webView: WebView,
    private val isCustomTabs: MutableState<Boolean>,
    private val onClose: () -> Unit,
    private val context: Context,

    private val onWebViewDataChanged: ((Pair<String, String>) -> Unit)?,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoadingChanged(true)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {

        // Reads local storage whenever a "customer" request is made
        if (request?.url.toString().contains("customer")) {
            scope.launch {
                JavascriptUtil.evaluateLocalStorage(webView)
            }
        }
        // Closes the sheet shortly after a "version" request while in custom tabs mode
        if (request?.url.toString().contains("version") && isCustomTabs.value) {
            onLoadingChanged(true)
            scope.launch {
                // The 600 ms pause runs on the scope, so if the scope is cancelled first the sheet
                // is not closed.
                delay(600)
                onClose()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Returning true stops the WebView from loading the URL itself; maps and payment-redirect
        // links go elsewhere, while all other URLs use the default decision.
        var shouldOverride = true
        when {
            request?.url.toString().contains("maps.app.goo") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))

                // If no app handles the maps link, a toast is shown instead of a crash, and the
                // WebView stays on its current page either way.
                try {
                    view?.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    view?.let { Toast.makeText(it.context, "No maps application found", Toast.LENGTH_SHORT).show() }
                }
            }
            request?.url.toString().contains("payment-redirect") -> {
                // Set before the tab opens so that later "version" requests in
                // shouldInterceptRequest close the sheet.
                isCustomTabs.value = true
                openCustomTab(context, request?.url.toString())
            }
            else -> {
                shouldOverride = super.shouldOverrideUrlLoading(view, request)
            }
        }
        return shouldOverride
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoadingChanged(false)

        scope.launch { JavascriptUtil.handleDropdown(webView) }

        scope.launch { JavascriptUtil.handleUserLoginData(webView) }

        // The callback serves only as a switch here: local storage is read only when one was
        // supplied, and this class never calls it.
        onWebViewDataChanged?.let {
            scope.launch { JavascriptUtil.evaluateLocalStorage(webView) }
        }
    }


    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        onLoadingChanged(false)
        // A null or empty description still clears the loading flag but shows no toast.
        error?.description?.let { errorDescription ->
            if (errorDescription.isNotEmpty()) {
                Toast.makeText(context, errorDescription, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
