package hr.calririx.cinestar.feature.moviedetails.navigation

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
	 * The URL is passed as is, like navigateToWeb's; the route percent-encodes it, so characters
	 * such as '/' and '?' stay within its one segment.
	 */
	internal fun navigateToVideo(url: String) {
		appNavigator.tryNavigateTo(
			Destination.VideoScreen(url)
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
