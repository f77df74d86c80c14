package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the arguments for calling webViewLambda12 again. It carries enabled and two changed
 * flag words besides defaults.
 */
class WebViewScreenLambda12(
    val url: String,
    val webView: WebView,
    val enabled: Boolean,
    val scope: CoroutineScope,
    val onEvent: (MobineikaEventDto) -> Unit,
    val modifier: Modifier,
    val headers: Map<String, String>,
    val onPageLoad: (Boolean) -> Unit,
    val onRetry: () -> Unit,
    val onError: (Boolean) -> Unit,
    val context: Context,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
    ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // Here context comes after onError. onPageLoad and onError share a type, so only the order
        // keeps them apart.
        webViewLambda12(url, webView, enabled, scope, onEvent, modifier, headers, onPageLoad, onRetry, onError, context, changed, changed1, defaults, composer, updateFlags)
    }
}
