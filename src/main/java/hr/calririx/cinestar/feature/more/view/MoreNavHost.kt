/*
 * Hosts the More tab's own navigation graph, which starts at and only contains MoreScreen.
 */
package hr.calririx.cinestar.feature.more.view

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import hr.calririx.cinestar.navigation.Destination
import hr.calririx.cinestar.navigation.NavHost
import hr.calririx.cinestar.navigation.composable

@Composable
fun MoreNavHost() {
    // Remembered, so recompositions reuse the same controller and its back stack.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Destination.MoreScreen,
    ) {
        composable(Destination.MoreScreen) {
            MoreScreen()
        }
    }
}
