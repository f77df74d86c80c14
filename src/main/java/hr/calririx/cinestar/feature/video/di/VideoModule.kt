/*
 * Supplies the video view model inside a Koin scope, so each scope instance holds one.
 */
package hr.calririx.cinestar.feature.video.di

import hr.calririx.cinestar.feature.video.navigation.VideoRouter
import hr.calririx.cinestar.feature.video.viewmodel.VideoViewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val videoModule = module {
    scope(named("Video")) {
        // rootRoute names the qualifier of the AppNavigator that the router wraps.
        scoped { (rootRoute: String) ->
            VideoViewModel(VideoRouter(appNavigator = get(qualifier(rootRoute))))
        }
    }
}
