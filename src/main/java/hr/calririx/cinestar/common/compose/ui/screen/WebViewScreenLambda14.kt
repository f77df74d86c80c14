package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the arguments for calling webViewLambda14 again. Here headers sits after onClose, not
 * after context as in WebViewScreenLambda0.
 */
class WebViewScreenLambda14(
    val url: String,
    val webView: WebView,
    val html: String,
    val enabled: Boolean,
    val onBack: () -> Unit,
    val scope: CoroutineScope,
    val onLoad: (LoginData) -> Unit,
    val context: Context,
    val onNavigate: (ScreenNamesEnum) -> Unit,
    val onClose: () -> Unit,
    val headers: Map<String, String>,
    val onShow: (ShowDto) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // Positional order must match webViewLambda14. onBack and onClose are both () -> Unit, so
        // mixing them up still compiles.
        webViewLambda14(
            url,
            webView,
            html,
            enabled,
            onBack,
            scope,
            onLoad,
            context,
            onNavigate,
            onClose,
            headers,
            onShow,
            changed,
            changed1,
            defaults,
            composer,
            updateFlags,
        )
    }
}
