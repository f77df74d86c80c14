package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.content.Context
import android.webkit.WebView
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every argument so webViewBottomSheetContent can be called again later with identical
 * inputs; the three changed values are passed through untouched.
 */
class WebViewBottomSheetLambda10(
    private val url: String,
    private val title: String,
    private val webView: WebView,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val isExpanded: Boolean,
    private val isFullScreen: Boolean,
    private val context: Context,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val headers: Map<String, String>?,
    private val onWebViewDataChanged: ((Pair<String, String>) -> Unit)?,
    private val onClose: () -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
  /**
   * Arguments must keep the exact order of webViewBottomSheetContent's parameters, with composer
   * and force always last.
   */
  public override fun invoke(composer: Composer, force: Int) {
    webViewBottomSheetContent(
        url ,
        title ,
        webView ,
        scope ,
        sheetState ,
        isExpanded ,
        isFullScreen ,
        context ,
        onLoadingChanged ,
        modifier ,
        headers ,
        onWebViewDataChanged ,
        onClose ,
        onDismiss ,
        onRetry ,
        changed ,
        changed1 ,
        changed2 ,
        composer ,
        force
    )
  }
}
