/*
 * Shows a full-height modal bottom sheet that hosts one Android WebView, with a back header above
 * it and a loading spinner below it. WebViewBottomSheet owns the WebView, the sheet state, the
 * coroutine scope and the loading flag, and passes them down through WebViewBottomSheetContent to
 * AndroidWebView. Loading changes travel back up through onLoadingChanged. Back presses first walk
 * the WebView history, and only when none is left do they hide the sheet and then call the dismiss
 * callback. openCustomTab separately opens a URL in a styled Custom Tab.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.interfaces.DropdownJsInterface
import hr.calririx.cinestar.common.compose.interfaces.WebAppInterface
import hr.calririx.cinestar.common.compose.ui.dialog.CustomPermissionDialog
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * userWebViewData carries the header title in first and the page URL in second, and both are read
 * on every composition.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun WebViewBottomSheet(
    userWebViewData: Pair<String, String>,
    styleNavigationBar: Boolean =  false,
    onDismissRequest:  (() -> Unit)? = null,
    isInternetAvailable: Boolean = true,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null,
    localStorageData: Map<String, String>? = null,
    shouldBeDragDismissed: Boolean = false
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one WebView instance across recompositions, so its history, cookies and
    // loaded page persist while the sheet stays composed.
    val view = remember { WebView(context) }
    // Without drag dismissal the sheet refuses to be hidden by gestures
    val state = if(!shouldBeDragDismissed) rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    ) else rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts true, so the spinner shows from the first frame until onLoadingChanged reports false.
    var isLoading by remember { mutableStateOf(true) }

    // The drag handle slot is filled only when drag dismissal is allowed; otherwise it is left
    // empty and nothing is drawn there.
    ModalBottomSheet(
        sheetState = state,
        onDismissRequest = { onDismissRequest?.invoke() },
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        shape = RectangleShape,
        containerColor = AppTheme.colorScheme.background,
        dragHandle = {
           if(shouldBeDragDismissed) BottomSheetDefaults.DragHandle()
        }
    ) {
        WebViewBottomSheetContent(
            title = userWebViewData.first,
            url = userWebViewData.second,
            view = view,
            scope = scope,
            state = state,
            isLoading = isLoading,
            isInternetAvailable = isInternetAvailable,
            context = context,
            onLoadingChanged = { isLoading = it },
            localStorageData = localStorageData,
            onLogin = onLogin,
            onLogout = onLogout,
            onWebViewDataChanged = onWebViewDataChanged,
            onDismissClicked = onDismissRequest
        )
    }

    // Runs on every recomposition while the flag is true. If the view's context is not an
    // Activity, the as? cast yields null and no styling happens.
    if (styleNavigationBar){
        // This val shadows the outer WebView named view; here it is the Compose host view, which
        // the insets controller needs.
        val view = LocalView.current
        (view.context as? Activity)?.let { activity ->
            activity.window.navigationBarColor = AppColors.darkPurple.toArgb()
            // False asks for light navigation icons so they stay visible on the dark purple bar.
            WindowCompat.getInsetsController(activity.window, view)
                .isAppearanceLightNavigationBars = false
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun WebViewBottomSheetContent(
    title: String,
    url: String,
    view: WebView,
    scope: CoroutineScope,
    state: SheetState,
    isLoading: Boolean,
    isInternetAvailable: Boolean,
    context: Context,
    onLoadingChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    localStorageData: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null,
    onDismissClicked: (() -> Unit)? = null,
){
    // The header, the WebView and the spinner stack top to bottom in this column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colorScheme.background)
    ) {
        Headers(
            headerType = CinestarHeaderType.HeaderWithBack(title),
            onBackClick = {
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    scope.launch {
                        state.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion runs whether hide() finishes or is cancelled, so the
                        // dismiss callback still fires if the animation is interrupted.
                        onDismissClicked?.invoke()
                    }
                }
            }
        )
        // onClose repeats the back header's hide-then-dismiss sequence and is handed to the web
        // client so the page side can close the sheet.
        AndroidWebView(
            url = url,
            view = view,
            onLoadingChanged = onLoadingChanged,
            scope = scope,
            onClose = {
                scope.launch {
                    state.hide()
                }.invokeOnCompletion {
                    onDismissClicked?.invoke()
                }},
            context = context,
            localStorageData = localStorageData,
            onLogin = onLogin,
            onLogout = onLogout,
            onWebViewDataChanged = onWebViewDataChanged
        )
        // The spinner sits after the WebView in the column and is offset by the theme's double
        // spacing.
        if (isLoading) {
            AppTheme.dimens.run {
                Spacer(modifier = Modifier.height(double))
            }
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppColors.white
            )
        }
    }
}

/**
 * The factory wires the shared WebView once (bridges, clients, settings). The update block then
 * loads the URL, either directly or through a localStorage seeding page.
 */
@Composable
private fun AndroidWebView(
    url: String,
    view: WebView,
    onLoadingChanged: (Boolean) -> Unit,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    context: Context,
    localStorageData: Map<String, String>? = null,
    onLogin: ((String) -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    onWebViewDataChanged: ((Pair<String, String>) -> Unit)? = null
) {
    var showPermissionDialog by remember { mutableStateOf(false) }

    // Result of the single runtime permission request launched via PermissionWebChromeClient. A
    // grant reloads the page so it can retry; a denial opens the explanation dialog.
    val requestPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            view.reload()
            showPermissionDialog = false
        } else {
            showPermissionDialog = true
        }
    }

    if (showPermissionDialog) {
        // Grant sends the user to this app's system settings page. FLAG_ACTIVITY_NEW_TASK is
        // required when startActivity is called from a non-Activity context.
        CustomPermissionDialog(
            title = "Permission needed",
            message = "This app needs camera permission to take photos of your documents.",
            confirmText = "Grant permission",
            onGrant = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                view.reload()
                showPermissionDialog = false
            },
            onDismiss = {
                view.reload()
                showPermissionDialog = false
            }
        )
    }

    // The MutableState holder itself is passed to SheetWebViewClient, so the client and this
    // composable share one object across recompositions.
    val isCustomTabs = remember { mutableStateOf(false) }
    // An empty URL renders no WebView at all, which is what the preview relies on.
    if (url.isNotEmpty()) {
        // The factory runs once when the AndroidView enters composition. AndroidInterface is
        // registered only when onWebViewDataChanged is set, and missing login or logout callbacks
        // become no-op lambdas.
        AndroidView(
            factory = { ctx ->
                view.addJavascriptInterface(DropdownJsInterface(view), "DropdownBridge")
                onWebViewDataChanged?.let { callback ->
                    view.addJavascriptInterface(
                        WebAppInterface(
                            onWebViewDataChanged = callback,
                            onWebViewLogoutDataChanged = onLogout ?: {},
                            onWebViewLoginDataChanged = onLogin ?: {}
                        ),
                        "AndroidInterface"
                    )
                }
                view.webViewClient = SheetWebViewClient(
                    onLoadingChanged, scope, view, isCustomTabs, onClose, ctx, onWebViewDataChanged
                )
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
                view.setInitialScale(1)
                view.settings.apply {
                    // JavaScript and DOM storage must be on for the localStorage seeding script in
                    // the update block to run.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    @Suppress("DEPRECATION")
                    defaultZoom = WebSettings.ZoomDensity.FAR
                    useWideViewPort = true
                    safeBrowsingEnabled = true
                    databaseEnabled = true
                    // Blocks file URLs, while content provider URLs stay readable.
                    allowFileAccess = false
                    allowContentAccess = true
                    loadWithOverviewMode = true
                    // In compatibility mode, some HTTP subresources may load on HTTPS pages, per
                    // the WebView's own policy.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    // Appends fixed tokens to the platform default user agent rather than
                    // replacing it.
                    userAgentString = "$userAgentString cwa cco Android WebViewApp"
                }
                view.webChromeClient = PermissionWebChromeClient(
                    ctx,
                    requestPermission
                )
                view.settings.setSupportZoom(true)
                view
            },
            modifier = modifier
                .background(AppTheme.colorScheme.background)
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState()),
            update = { webView ->
                if (localStorageData != null) {
                    // Seed localStorage in the page's origin, then redirect to the target URL
                    var script = "<script type='text/javascript'>\n"
                    // JSONObject.quote turns each key and value into a quoted, escaped JS string
                    // literal; for example, a"b becomes "a\"b", so quotes in data cannot break out
                    // of the setItem call.
                    localStorageData.forEach { (k, v) ->
                        script += "localStorage.setItem(${JSONObject.quote(k)}, ${JSONObject.quote(v)});\n"
                    }
                    // replace() swaps out the seeding page's history entry, so back navigation
                    // does not return to the inline script page.
                    script += "window.location.replace(${JSONObject.quote(url)});\n"
                    script += "</script>"
                    webView.loadDataWithBaseURL(url, script, "text/html", "utf-8", null)
                } else {
                    // Without seed data, the URL is loaded as is.
                    webView.loadUrl(url)
                }
            }
        )
    }
}

/**
 * The URL is empty, so the preview shows only the header and no WebView.
 */
@Preview(showBackground = true)
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun WebViewBottomSheetContentPreview() {
    val context = LocalContext.current
    val view = WebView(context)
    val state = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    WebViewBottomSheetContent(
        title = "O nama",
        url = "",
        view = view,
        scope = scope,
        state = state,
        isLoading = false,
        isInternetAvailable = true,
        context = context,
        onLoadingChanged = {},
        onWebViewDataChanged = {},
        onDismissClicked = {},
    )
}

/**
 * Opens the URL in a Custom Tab whose toolbar uses the app's dark purple, with the page title
 * shown, the URL bar hidden while scrolling, and the bookmark and download buttons turned off.
 */
internal fun openCustomTab(context: Context, url: String) {
    val toolbarColorParams = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(AppColors.darkPurple.toArgb()).build()
    // Enter uses the app's slide-in-right and slide-out-left animations; exit uses the platform's
    // reverse slides.
    val customTabsIntent =
        CustomTabsIntent.Builder().setUrlBarHidingEnabled(true).setShowTitle(true)
            .setBookmarksButtonEnabled(false).setDownloadButtonEnabled(false).setStartAnimations(
                context, R.anim.slide_in_right, R.anim.slide_out_left
            ).setExitAnimations(
                context, android.R.anim.slide_in_left, android.R.anim.slide_out_right
            ).setDefaultColorSchemeParams(toolbarColorParams).build()
    customTabsIntent.intent.putExtra(
        Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName)
    )
    customTabsIntent.launchUrl(context, Uri.parse(url))
}
