package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a smaller argument set than WebViewBottomSheetLambda10, in a different order, for the
 * other webViewBottomSheetContent overload.
 */
class WebViewBottomSheetLambda15(
    private val url: String,
    private val webView: WebView,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val modifier: Modifier,
    private val onClose: () -> Unit,
    private val context: Context,
    private val headers: Map<String, String>?,
    private val onWebViewDataChanged: ((Pair<String, String>) -> Unit)?,
    private val onRetry: () -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
  /**
   * Order matters: the values are forwarded positionally, composer and force last.
   */
  public override fun invoke(composer: Composer, force: Int) {
    webViewBottomSheetContent(
        url ,
        webView ,
        onLoadingChanged ,
        scope ,
        modifier ,
        onClose ,
        context ,
        headers ,
        onWebViewDataChanged ,
        onRetry ,
        onDismiss ,
        changed ,
        changed1 ,
        changed2 ,
        composer ,
        force
    )
  }
}
