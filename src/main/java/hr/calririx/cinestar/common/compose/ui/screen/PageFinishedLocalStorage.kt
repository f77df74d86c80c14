/*
 * Lets a WebView be passed wherever a suspend (CoroutineScope) -> Unit block is expected; invoking
 * it calls JavascriptUtil.evaluateLocalStorage.
 */
package hr.calririx.cinestar.common.compose.ui.screen

import android.webkit.WebView
import hr.calririx.cinestar.common.compose.util.JavascriptUtil
import kotlinx.coroutines.CoroutineScope

internal class PageFinishedLocalStorage(private val webView: WebView) : suspend (CoroutineScope) -> Unit {
        /**
         * The same WebView instance is used on every call.
         */
        override suspend fun invoke(coroutineScope: CoroutineScope) {
            JavascriptUtil.evaluateLocalStorage(webView)
        }
    }
