/*
 * Handles video screen actions; dismissal navigates back through the router.
 */
package hr.calririx.cinestar.feature.video.viewmodel

import androidx.lifecycle.ViewModel
import hr.calririx.cinestar.feature.video.navigation.VideoRouter

class VideoViewModel(
    private val router: VideoRouter
) : ViewModel() {

    internal fun onAction(action: VideoActions) {
        // The when covers every case of the sealed type, so each new action needs a branch here.
        when (action) {
            VideoActions.OnDismissClicked -> router.navigateBack()
        }
    }
}
