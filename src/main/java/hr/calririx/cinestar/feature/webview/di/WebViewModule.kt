package hr.calririx.cinestar.feature.webview.di

import hr.calririx.cinestar.feature.webview.navigation.WebViewRouter
import hr.calririx.cinestar.feature.webview.viewmodel.CustomWebViewViewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val webViewModule = module {
    scope(named("WebView")) {
        // Parameters are positional and all Strings: pass rootRoute, url, title in this order,
        // since a swap still compiles.
        scoped { (rootRoute: String, url: String, title: String) ->
            CustomWebViewViewModel(
                webViewLocalStorageUseCase = get(),
                userLoginUseCase = get(),
                title = title,
                url = url,
                router = WebViewRouter(appNavigator = get(qualifier(rootRoute)))
            )
        }
    }
}
