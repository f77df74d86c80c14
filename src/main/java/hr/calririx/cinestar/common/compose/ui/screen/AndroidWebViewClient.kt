/*
 * Reports loading state through onLoadingChanged, sends map links and payment redirects out of the
 * WebView, and starts coroutines in the given scope to read page data. A page start sets loading
 * to true, and finishing or an error sets it to false. Finishing also launches the login-data job
 * and, when a data callback is supplied, the local-storage job.
 */
package hr.calririx.cinestar.common.compose.ui.screen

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

import androidx.browser.customtabs.CustomTabsIntent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AndroidWebViewClient(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val webView: WebView,
    private val context: Context,
    private val onWebViewDataChanged: ((Pair<String, String>) -> Unit)?
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoadingChanged(true)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request becomes the text "null" here, so it never matches; each request whose URL
        // contains "customer" launches its own job.
        if (request?.url.toString().contains("customer")) {
            scope.launch(block = InterceptRequestLocalStorage(webView))
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true stops the WebView from loading the URL itself; false lets it load
        // normally.
        return when {
            request?.url.toString().contains("maps.app.goo") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                try {
                    view?.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Shown when no installed app handles the map link; the link is still consumed
                    // because the branch returns true.
                    Toast.makeText(view!!.context, "No maps application found", Toast.LENGTH_SHORT)
                        .show()
                }
                true
            }

            request?.url.toString().contains("payment-redirect") -> {
                val intent = CustomTabsIntent.Builder().build()
                // Payment redirects open in a Custom Tab started from the client's context, not
                // the view's.
                intent.launchUrl(context, Uri.parse(request?.url.toString()))
                true
            }

            else -> false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoadingChanged(false)
        scope.launch(block = PageFinishedLoginData(webView))
        // The callback only acts as a switch here; it is not passed to the launched job.
        if (onWebViewDataChanged != null) {
            scope.launch(block = PageFinishedLocalStorage(webView))
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        onLoadingChanged(false)
        error?.description?.let {
            // Errors with an empty description still clear the loading state but show no toast.
            if (it.isNotEmpty()) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
