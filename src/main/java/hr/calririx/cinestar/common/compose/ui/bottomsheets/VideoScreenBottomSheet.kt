/*
 * Shows a trailer in a modal sheet that hosts a platform VideoView sized 16:9 across the full
 * width and kept above the navigation bar. The factory builds the view once and there is no update
 * step, so a later url passed to the same composition does not reload it.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import hr.calririx.cinestar.common.compose.designsystem.AppTheme

/**
 * Plays the trailer at url with the platform's VideoView, starting as soon as it is prepared.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun VideoScreenBottomSheet(url: String, onDismissRequest: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-height
    // stop.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colorScheme.background
    ) {
        AndroidView(
            factory = { context ->
                VideoView(context).apply {
                    setMediaController(MediaController(context).also { it.setAnchorView(this) })
                    // Registered before the URI is set, so the listener is in place when
                    // preparation starts.
                    setOnPreparedListener { start() }
                    setVideoURI(Uri.parse(url))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .navigationBarsPadding()
        )
    }
}
