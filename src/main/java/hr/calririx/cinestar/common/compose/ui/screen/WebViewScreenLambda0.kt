package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every argument so the composable can be called again with the same values. changed,
 * changed1 and defaults are bit flags forwarded untouched.
 */
class WebViewScreenLambda0(
    val url: String,
    val webView: WebView,
    val html: String,
    val enabled: Boolean,
    val onBack: () -> Unit,
    val scope: CoroutineScope,
    val onLoad: (LoginData) -> Unit,
    val context: Context,
    val headers: Map<String, String>,
    val onNavigate: (ScreenNamesEnum) -> Unit,
    val onClose: () -> Unit,
    val onShow: (ShowDto) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // Order must match webViewLambda0. onBack and onClose share a type, so swapping them still
        // compiles.
        webViewLambda0( url, webView, html, enabled, onBack, scope, onLoad, context, headers, onNavigate, onClose, onShow, changed, changed1, defaults, composer, updateFlags)
    }
}
