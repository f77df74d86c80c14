package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import hr.calririx.cinestar.common.compose.enums.WebViewScreenTypeEnum
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the arguments so webViewLambda10 can be called again with identical values. changed,
 * changed1 and defaults are bit flags forwarded unchanged.
 */
class WebViewScreenLambda10(
    val url: String,
    val title: String,
    val webView: WebView,
    val scope: CoroutineScope,
    val enabled: Boolean,
    val type: WebViewScreenTypeEnum,
    val onLoad: (LoginData) -> Unit,
    val context: Context,
    val headers: Map<String, String>,
    val onNavigate: (ScreenNamesEnum) -> Unit,
    val onResult: (TicketDto) -> Unit,
    val onBack: () -> Unit,
    val onClose: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // onBack and onClose share a type, so keep them in the order webViewLambda10 expects.
        webViewLambda10(url, title, webView, scope, enabled, type, onLoad, context, headers, onNavigate, onResult, onBack, onClose, changed, changed1, defaults, composer, updateFlags)
    }
}
