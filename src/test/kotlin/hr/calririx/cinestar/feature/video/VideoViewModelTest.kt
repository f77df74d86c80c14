/*
 * Checks that the video view model's dismiss action sends a back intent on the navigator whose
 * qualifier it was given. Koin is started with only the main and video modules, and it is stopped
 * after the test.
 */
package hr.calririx.cinestar.feature.video

import com.calririx.di.mainModule
import hr.calririx.cinestar.feature.video.di.videoModule
import hr.calririx.cinestar.feature.video.viewmodel.VideoActions
import hr.calririx.cinestar.feature.video.viewmodel.VideoViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.NavigationIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier

class VideoViewModelTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun dismissGoesBackOnTheGivenNavigator() {
        // No Android context is given, so only definitions that need none can be resolved here.
        val koin = startKoin { modules(mainModule, videoModule) }.koin
        // The view model is taken from a scope with id "video" and scope qualifier "Video"; the
        // "ROOT" parameter matches the qualifier of the navigator the assertion reads.
        val model = koin.createScope("video", named("Video")).get<VideoViewModel> { parametersOf("ROOT") }
        model.onAction(VideoActions.OnDismissClicked)
        // tryReceive gives null when nothing was sent, which would fail the comparison.
        assertEquals(NavigationIntent.NavigateBack(), koin.get<AppNavigator>(qualifier("ROOT")).navigationChannel.tryReceive().getOrNull())
    }
}
