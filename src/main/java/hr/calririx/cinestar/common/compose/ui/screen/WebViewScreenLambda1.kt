package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the arguments for calling webViewLambda1 again. changed and defaults are flag bits
 * forwarded exactly as given.
 */
class WebViewScreenLambda1(
    val url: String,
    val webView: WebView,
    val onEvent: (MobineikaEventDto) -> Unit,
    val modifier: Modifier,
    val scope: CoroutineScope,
    val context: Context,
    val headers: Map<String, String>,
    val onPageLoad: (Boolean) -> Unit,
    val onRetry: () -> Unit,
    val onError: (Boolean) -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        // onPageLoad and onError are both (Boolean) -> Unit, so a swap between them would still
        // compile.
        webViewLambda1(url, webView, onEvent, modifier, scope, context, headers, onPageLoad, onRetry, onError, changed, defaults, composer, updateFlags)

    }
}
