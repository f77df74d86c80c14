package hr.calririx.cinestar.common.compose.ui.screen

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope

/**
 * This one takes a Context on each call instead of capturing one. It returns whatever
 * webViewLambda19 produces.
 */
class WebViewScreenLambda19(
    val webView: WebView,
    val onNavigate: (ScreenNamesEnum) -> Unit,
    val onBack: () -> Unit,
    val onLoad: (LoginData) -> Unit,
    val onError: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) : (Context) -> Any? {
    override fun invoke(context: Context): Any? {
        return webViewLambda19(webView, onNavigate, onBack, onLoad, onError, scope, launcher, context)
    }
}
