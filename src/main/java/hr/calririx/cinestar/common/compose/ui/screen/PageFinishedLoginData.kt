/*
 * Binds a WebView into a suspend block taking a CoroutineScope, so invoking it runs
 * JavascriptUtil.handleUserLoginData on that view.
 */
package hr.calririx.cinestar.common.compose.ui.screen

import android.webkit.WebView
import hr.calririx.cinestar.common.compose.util.JavascriptUtil
import kotlinx.coroutines.CoroutineScope

internal class PageFinishedLoginData(private val webView: WebView) : suspend (CoroutineScope) -> Unit {
        /**
         * Does not read the scope argument.
         */
        override suspend fun invoke(coroutineScope: CoroutineScope) {
            JavascriptUtil.handleUserLoginData(webView)
        }
    }
