/*
 * Shows a web page inside one Android WebView, optionally under a header with a back button.
 * WebViewScreen remembers a single WebView and a loading flag, then WebViewScreenContent picks a
 * layout by screen type: TICKET and MORE go through HeaderWebView, and every other type goes
 * through ClubWebView. Both paths end in BaseWebView, which adds a spinner while the flag is true,
 * and AndroidWebView, which configures the WebView once in its factory and loads the URL in its
 * update step. The loading flag changes only through the onLoading callback handed down to the web
 * view client, and a permission launcher is wired into the chrome client.
 */
package hr.calririx.cinestar.common.compose.ui.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.WebViewScreenTypeEnum
import hr.calririx.cinestar.common.compose.interfaces.WebAppInterface
import hr.calririx.cinestar.common.compose.ui.dialog.CustomPermissionDialog
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
fun WebViewScreen(
    url: String,
    title: String = "",
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null,
    localStorageData: Map<String, String>? = null,
    onBack: () -> Unit = {},
    webViewScreenType: WebViewScreenTypeEnum = WebViewScreenTypeEnum.HIGHLIGHTS
) {
    // Context variable used to create the WebView
    val context = LocalContext.current

    // WebView kept across recompositions
    val webView = remember { WebView(context) }
    // Starts as true so the spinner shows at once. It changes only when the onLoading callback
    // passed down to AndroidWebViewClient is invoked.
    val isLoading = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // canGoBack is not Compose state, so this check runs only when the screen recomposes for some
    // other reason, such as the loading flag changing. When there is no history, system back goes
    // to whatever handler the caller has set.
    if (webView.canGoBack()) {
        BackHandler {
            webView.goBack()
        }
    }
    // The return comes after the remember calls, so an empty URL still keeps the WebView and the
    // loading state but draws nothing.
    if (url.isEmpty()) return
    // The arguments are positional, so their order must match WebViewScreenContent's parameter
    // list, with context after the onLoading lambda and localStorage before the three callbacks.
    WebViewScreenContent(
        title,
        url,
        webView,
        coroutineScope,
        isLoading.value,
        webViewScreenType,
        { isLoading.value = it },
        context,
        localStorageData,
        onWebViewDataChanged,
        onLogin,
        onLogout,
        onBack
    )
}

@Composable
private fun WebViewScreenContent(
    title: String,
    url: String,
    webView: WebView,
    coroutineScope: CoroutineScope,
    isLoading: Boolean,
    type: WebViewScreenTypeEnum,
    onLoading: (Boolean) -> Unit,
    context: Context,
    localStorage: Map<String, String>? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onBack: () -> Unit
) {
    // Only TICKET and MORE show the title and a back button. Any other type, including the default
    // HIGHLIGHTS, goes through ClubWebView, which takes neither title nor onBack, so back there
    // works only through the BackHandler in WebViewScreen.
    when (type) {
        WebViewScreenTypeEnum.TICKET -> {
            TicketWebView(
                url,
                webView,
                title,
                isLoading,
                onBack,
                coroutineScope,
                onLoading,
                context,
                localStorage,
                onLogin,
                onLogout,
                onWebViewDataChanged
            )
        }

        WebViewScreenTypeEnum.MORE -> {
            MoreWebView(
                url,
                webView,
                title,
                isLoading,
                onBack,
                coroutineScope,
                onLoading,
                context,
                localStorage,
                onLogin,
                onLogout,
                onWebViewDataChanged
            )
        }

        else -> {
            ClubWebView(
                url,
                webView,
                isLoading,
                coroutineScope,
                context,
                onLoading,
                localStorage,
                onLogin,
                onLogout,
                onWebViewDataChanged
            )
        }
    }
}

@Composable
private fun HeaderWebView(
    url: String,
    webView: WebView,
    title: String,
    isLoading: Boolean,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    onLoading: (Boolean) -> Unit,
    context: Context,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    localStorage: Map<String, String>? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    // Fills the screen below the status bar and above the navigation bar, with the header at the
    // top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colorScheme.background)
            .navigationBarsPadding()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Headers(
            headerType = CinestarHeaderType.HeaderWithBack(title),
            onBackClick = onBack
        )
        // Modifier.weight comes from ColumnScope, so this call must stay inside the Column. It
        // gives the web area all the height the header leaves.
        BaseWebView(
            url,
            webView,
            isLoading,
            coroutineScope,
            onLoading,
            Modifier.weight(1f),
            localStorage,
            onLogin,
            onLogout,
            onWebViewDataChanged,
            context
        )
    }
}

@Composable
private fun TicketWebView(
    url: String,
    webView: WebView,
    title: String,
    isLoading: Boolean,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    onLoading: (Boolean) -> Unit,
    context: Context,
    localStorage: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    // Passes everything through unchanged. localStorage comes after onLogin and onLogout here
    // because HeaderWebView declares them in that order.
    HeaderWebView(
        url,
        webView,
        title,
        isLoading,
        onBack,
        coroutineScope,
        onLoading,
        context,
        onLogin,
        onLogout,
        localStorage,
        onWebViewDataChanged
    )
}

@Composable
private fun MoreWebView(
    url: String,
    webView: WebView,
    title: String,
    isLoading: Boolean,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    onLoading: (Boolean) -> Unit,
    context: Context,
    localStorage: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    // Identical to TicketWebView. The two types differ only in the enum branch that picks them.
    HeaderWebView(
        url,
        webView,
        title,
        isLoading,
        onBack,
        coroutineScope,
        onLoading,
        context,
        onLogin,
        onLogout,
        localStorage,
        onWebViewDataChanged
    )
}

@Composable
private fun ClubWebView(
    url: String,
    webView: WebView,
    isLoading: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    onLoading: (Boolean) -> Unit,
    localStorage: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    // No header here. The WebView instead gets bottom padding of AppTheme.dimens.huge.
    BaseWebView(
        url,
        webView,
        isLoading,
        coroutineScope,
        onLoading,
        Modifier.padding(bottom = AppTheme.dimens.huge),
        localStorage,
        onLogin,
        onLogout,
        onWebViewDataChanged,
        context
    )
}

@Composable
private fun BaseWebView(
    url: String,
    webView: WebView,
    isLoading: Boolean,
    coroutineScope: CoroutineScope,
    onLoading: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    localStorage: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null,
    context: Context
) {
    // The WebView is emitted before the spinner, as a sibling in whatever layout the caller
    // provides.
    AndroidWebView(
        url,
        webView,
        onLoading,
        modifier,
        coroutineScope,
        context,
        localStorage,
        onLogin,
        onLogout,
        onWebViewDataChanged
    )
    // The spinner appears only while isLoading is true. The WebView stays composed, so its page
    // keeps loading underneath.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.yellow)
        }
    }
}

@Composable
@SuppressLint("SetJavaScriptEnabled")
private fun AndroidWebView(
    url: String,
    webView: WebView,
    onLoading: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    context: Context,
    localStorage: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    // State to handle the permission dialog visibility
    val showPermissionDialog = remember { mutableStateOf(false) }

    // Handling the runtime permission requests
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // If permission is denied, show the permission dialog
        if (!isGranted) {
            // A denial only opens the dialog. The page is not reloaded until the user acts on the
            // dialog.
            showPermissionDialog.value = true
        } else {
            // Reload the webView when permission is granted
            webView.reload()
            showPermissionDialog.value = false
        }
    }

    // If permission is required, show permission dialog, and request permission on user action
    if (showPermissionDialog.value) {
        // Both buttons reload the page and hide the dialog. Only onGrant also opens the system
        // settings page for this app.
        CustomPermissionDialog(title = "Permission needed",
            message = "This app needs camera permission to take photos of your documents.",
            confirmText = "Grant permission",
            onGrant = {
                // Open the app settings so the user can grant the permission
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" URI carrying this app's package name selects this app's details
                    // page.
                    data = Uri.fromParts("package", context.packageName, null)
                    // Lets startActivity work when the context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                webView.reload()
                showPermissionDialog.value = false
            },
            onDismiss = {
                // Handle the user action to cancel the permission request
                webView.reload()
                showPermissionDialog.value = false
            })
    }

    // This check runs after the dialog block, so the dialog can still appear when the URL is
    // empty.
    if (url.isEmpty()) return
    // The factory returns the WebView remembered in WebViewScreen after configureWebView sets it
    // up. The update block runs after creation and again on recompositions with changed inputs,
    // and each run loads the page again.
    AndroidView(
        factory = { context ->
            configureWebView(
                webView = webView,
                onWebViewDataChanged = onWebViewDataChanged,
                onLogout = onLogout,
                onLogin = onLogin,
                onLoading = onLoading,
                coroutineScope = coroutineScope,
                launcher = launcher,
                context = context
            )
        },
        update = { view ->
            // Seed localStorage before loading the URL if provided, otherwise load the URL directly
            if (localStorage != null) {
                // Builds a small HTML page instead of loading the URL directly. For a map
                // {"token": "abc"} and URL U, the script calls localStorage.setItem("token",
                // "abc") and then window.location.replace with U quoted. JSONObject.quote wraps
                // each key, value and the URL as a JavaScript string literal with escaping.
                val js = StringBuilder()
                js.append("<script type='text/javascript'>\n")
                localStorage.forEach { (key, value) ->
                    js.append("localStorage.setItem(${JSONObject.quote(key)}, ${JSONObject.quote(value)});\n")
                }
                js.append("window.location.replace(${JSONObject.quote(url)});\n")
                js.append("</script>")
                // Using url as the base URL gives the script the target page's origin, so setItem
                // writes to that origin's storage before replace moves to the real page. replace
                // also swaps out the seeding page's history entry.
                view.loadDataWithBaseURL(
                    url, js.toString(), "text/html", "utf-8", null
                )
            } else {
                view.loadUrl(url)
            }
        },
        modifier = modifier
            .background(AppTheme.colorScheme.background)
            .navigationBarsPadding()
            .systemBarsPadding()
    )
}

/**
 * Applies the bridge, clients, cookie policy and settings to the given WebView and returns that
 * same instance, as AndroidView's factory needs.
 */
private fun configureWebView(
    webView: WebView,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)?,
    onLogout: (() -> Unit)?,
    onLogin: ((String) -> Unit)?,
    onLoading: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    context: Context
): WebView {
    // This colour is what shows behind the page before it paints.
    webView.setBackgroundColor(AppColors.darkPurple.toArgb())
    // The bridge is added only when onWebViewDataChanged is given. Without it, onLogout and onLogin
    // are never called from the page. Page scripts reach the bridge as window.AndroidInterface.
    if (onWebViewDataChanged != null) {
        webView.addJavascriptInterface(
            WebAppInterface(
                onWebViewDataChanged,
                onLogout ?: {},
                onLogin ?: {}
            ),
            "AndroidInterface"
        )
    }
    // The client gets the loading callback and the data callback, even when the data callback is
    // null and no bridge was added.
    webView.webViewClient =
        AndroidWebViewClient(onLoading, coroutineScope, webView, context, onWebViewDataChanged)
    // CookieManager is process-wide, but this setting applies to this WebView only.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    webView.settings.apply {
        // JavaScript is needed for both the bridge and the localStorage seeding script built in
        // AndroidView's update block.
        javaScriptEnabled = true
        // Without DOM storage, the localStorage.setItem calls in the seeding script would have no
        // storage to write to.
        domStorageEnabled = true
        useWideViewPort = true
        safeBrowsingEnabled = true
        databaseEnabled = true
        allowFileAccess = true
        allowContentAccess = true
        loadWithOverviewMode = true
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Appends to the default user agent, so pages can recognise the app by these words.
        userAgentString += " cwa cco Android WebViewApp"
    }
    // The chrome client receives the permission launcher from AndroidWebView, which links page
    // requests to the dialog flow there.
    webView.webChromeClient = AndroidWebChromeClient(context, launcher)
    webView.settings.setSupportZoom(true)
    return webView
}

/**
 * The URL is empty and the type is HIGHLIGHTS, so the call reaches ClubWebView. AndroidWebView
 * then returns at its empty-URL guard, and with isLoading false no spinner shows either.
 */
@Preview(showBackground = true)
@Composable
private fun WebViewScreenContentPreview() {
    val context = LocalContext.current
    val webView = WebView(context)
    val coroutineScope = rememberCoroutineScope()
    // The trailing lambda binds to the last parameter, onBack. The parameters not given fall back
    // to their null defaults.
    WebViewScreenContent(
        "",
        "",
        webView,
        coroutineScope,
        false,
        WebViewScreenTypeEnum.HIGHLIGHTS,
        {},
        context
    ) { }
}
