/*
 * Shows the sample movies screen content inside ApplicationTheme as a Compose design-time preview.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme

@Preview
@Composable
private fun MoviesScreenPreview() {
    ApplicationTheme {
        MoviesScreenPreviewContent()
    }
}
