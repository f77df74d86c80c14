/*
 * Public name pairs for three scopes (video, movie details and web view), where each ID is its
 * scope name plus "Id".
 */
package hr.calririx.cinestar.common.compose.constants

object ScopeConstants {
    const val VIDEO_SCOPE: String = "Video"
    const val VIDEO_SCOPE_ID: String = "VideoId"

    const val MOVIE_DETAILS_SCOPE: String = "MovieDetails"
    const val MOVIE_DETAILS_SCOPE_ID: String = "MovieDetailsId"

    const val WEB_VIEW_SCOPE: String = "WebView"
    const val WEB_VIEW_SCOPE_ID: String = "WebViewId"
}
