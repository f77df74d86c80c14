package hr.calririx.cinestar.feature.moviedetails.navigation

import android.net.Uri
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.Destination

class MovieDetailsRouter(
    private val appNavigator: AppNavigator,
    private val webNavigator: AppNavigator,
) {

	internal fun navigateBack() {
		appNavigator.tryNavigateBack()
	}

	/**
	 * The URL is percent-encoded with Uri.encode, so characters such as '/' and '?' arrive
	 * escaped. navigateToWeb passes its URL unencoded.
	 */
	internal fun navigateToVideo(url: String) {
		appNavigator.tryNavigateTo(
			Destination.VideoScreen(Uri.encode(url))
		)
	}

	internal fun navigateToWeb(url: String, title: String, type: String) {
		webNavigator.tryNavigateTo(
			Destination.WebViewScreen(
				url,
				title,
				type,
			)
		)
	}
}
