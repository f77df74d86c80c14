/*
 * User actions the video screen sends to VideoViewModel; only dismissal exists.
 */
package hr.calririx.cinestar.feature.video.viewmodel

sealed interface VideoActions {
    data object OnDismissClicked : VideoActions
}
