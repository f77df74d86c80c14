/*
 * Wraps one WebView as a suspend block taking a CoroutineScope; each call runs
 * JavascriptUtil.evaluateLocalStorage on it.
 */
package hr.calririx.cinestar.common.compose.ui.screen

import android.webkit.WebView
import hr.calririx.cinestar.common.compose.util.JavascriptUtil
import kotlinx.coroutines.CoroutineScope

internal class InterceptRequestLocalStorage(private val webView: WebView) : suspend (CoroutineScope) -> Unit {
        /**
         * Acts on the view given at construction, whatever scope is passed.
         */
        override suspend fun invoke(coroutineScope: CoroutineScope) {
            JavascriptUtil.evaluateLocalStorage(webView)
        }
    }
