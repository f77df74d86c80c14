package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the arguments for calling webViewLambda6 again. It takes onRetry in the slot where
 * WebViewScreenLambda0 takes onClose.
 */
class WebViewScreenLambda6(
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
    val onRetry: () -> Unit,
    val onShow: (ShowDto) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // onBack and onRetry are both () -> Unit, so their order is not type-checked.
        webViewLambda6( url, webView, html,  enabled, onBack, scope, onLoad, context, headers, onNavigate, onRetry, onShow, changed, changed1, defaults, composer, updateFlags)
    }
}
