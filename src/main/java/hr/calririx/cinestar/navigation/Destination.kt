/*
 * Builds the route strings for the app's screens. fullRoute is the pattern, with one {name}
 * placeholder for each declared parameter. Each object's invoke fills those positions with real
 * values through appendParams. Values match placeholders only by position, so an invoke must pass
 * them in the same order as the constructor's params.
 */
package hr.calririx.cinestar.navigation

import android.net.Uri

open class Destination(protected val route: String, vararg params: String) {
    /**
     * For example, Destination(VIDEO, URL) yields "VIDEO/{url}", and a destination with no params
     * keeps the bare route.
     */
    val fullRoute = if (params.isEmpty()) route else buildString {
        append(route)
        params.forEach { param ->
            append("/{$param}")
        }
    }

    object SplashScreen : NoArgumentsDestination(SPLASH)

    /**
     * Base for screens without arguments, where invoking the object returns the plain route, e.g.
     * HomeScreen() gives "HOME".
     */
    open class NoArgumentsDestination(route: String) : Destination(route) {
        operator fun invoke(): String = route
    }

    /**
     * The order url, title, type must be the same in the constructor and in invoke, because
     * appendParams ignores the pair names.
     */
    object WebViewScreen : Destination(WEBVIEW, URL, TITLE, TYPE) {
        operator fun invoke(url: String, title: String, type: String): String =
            route.appendParams(URL to url, TITLE to title, TYPE to type)
    }

    object VideoScreen : Destination(VIDEO, URL) {
        operator fun invoke(url: String): String =
            route.appendParams(URL to url)
    }

    /**
     * The defaults are empty strings, not null, so they still add segments: invoking with id 42
     * alone yields "MOVIE_DETAILS/42//", which keeps three segments after the base route like
     * fullRoute.
     */
    object MovieDetailsScreen : Destination(MOVIE_DETAILS, ID, FORMAT, DATE) {
        operator fun invoke(
            id: Int,
            format: String = "",
            date: String = "",
        ): String = route.appendParams(
            ID to id,
            FORMAT to format,
            DATE to date
        )
    }

    object HomeTab : NoArgumentsDestination(HOME_TAB)

    object MoviesTab : Destination(MOVIES_TAB, FORMAT_NAME) {
        operator fun invoke(formatName: String): String =
            route.appendParams(FORMAT_NAME to formatName)
    }

    object HighLightsTab : NoArgumentsDestination(HIGHLIGHTS_TAB)

    object ClubTab : NoArgumentsDestination(CLUB_TAB)

    object MoreTab : NoArgumentsDestination(MORE_TAB)

    object HomeScreen : NoArgumentsDestination(HOME)

    object MoviesScreen : NoArgumentsDestination(MOVIES)

    object HighlightsScreen : NoArgumentsDestination(HIGHLIGHTS)

    object ClubScreen : NoArgumentsDestination(CLUB)

    object CityPickerScreen : NoArgumentsDestination(CITY_PICKER)

    object MoreScreen : NoArgumentsDestination(MORE)

    /**
     * The uppercase names are the first segment of each route. The lowercase names below become
     * the {name} placeholders in fullRoute.
     */
    companion object {
        const val ROOT = "ROOT"
        const val HOME_TAB = "HOME_TAB"
        const val MOVIES_TAB = "MOVIES_TAB"
        const val MOVIE_DETAILS = "MOVIE_DETAILS"
        const val HIGHLIGHTS_TAB = "HIGHLIGHTS_TAB"
        const val CLUB_TAB = "CLUB_TAB"
        const val MORE_TAB = "MORE_TAB"
        const val SPLASH = "SPLASH"
        const val MAIN = "MAIN"
        const val HOME = "HOME"
        const val MOVIES = "MOVIES"
        const val HIGHLIGHTS = "HIGHLIGHTS"
        const val CLUB = "CLUB"
        const val MORE = "MORE"
        const val WEBVIEW = "WEBVIEW"
        const val VIDEO = "VIDEO"
        const val CITY_PICKER = "CITY_PICKER"

        // route placeholders
        const val URL = "url"
        const val TITLE = "title"
        const val TYPE = "type"
        const val ID = "id"
        const val FORMAT = "format"
        const val DATE = "date"
        const val FORMAT_NAME = "format_name"
    }
}

/**
 * Extends a base route with one segment for each non-null value, e.g. "VIDEO".appendParams(URL to
 * "a b") gives "VIDEO/a%20b".
 */
fun String.appendParams(vararg params: Pair<String, Any?>): String = buildString {
    append(this@appendParams)
    // Names are ignored, null values add no segment, and other values are appended via toString().
    // Each value is percent-encoded, so a '/' in a web address stays in its one segment.
    params.forEach { (_, value) ->
        value?.let {
            val stringValue = value.toString()
            append("/${Uri.encode(stringValue)}")
        }
    }
}
