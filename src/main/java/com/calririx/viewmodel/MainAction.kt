/*
 * User events the main screen sends to MainViewModel's onAction handler.
 */
package com.calririx.viewmodel

sealed interface MainAction {
    data object OnResumeLifecycle : MainAction
    data object OnActionClick : MainAction
    data object OnBackgroundClick : MainAction
    data object OnUrlButtonClick : MainAction
}
