package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the arguments for calling webViewLambda15 again. It takes a single changed flag word
 * besides defaults.
 */
class WebViewScreenLambda15(
    val url: String,
    val webView: WebView,
    val enabled: Boolean,
    val scope: CoroutineScope,
    val context: Context,
    val onEvent: (MobineikaEventDto) -> Unit,
    val headers: Map<String, String>,
    val onPageLoad: (Boolean) -> Unit,
    val onRetry: () -> Unit,
    val onError: (Boolean) -> Unit,
    val changed: Int,
    val defaults: Int,
    ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // onPageLoad and onError share a type, so keep their order.
        webViewLambda15(url, webView, enabled, scope, context, onEvent, headers, onPageLoad, onRetry, onError, changed, defaults, composer, updateFlags)
    }
}
