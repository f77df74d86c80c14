/*
 * Holds an activity's requested orientation fixed while a composable stays in composition.
 * LockScreenOrientation walks LocalContext up to an Activity with findActivity, then saves,
 * overrides and later restores requestedOrientation.
 */
package hr.calririx.cinestar.common.compose.extensions.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/** Forces the given orientation while in composition and restores the previous one on dispose. */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on orientation: a new value disposes the old effect, which restores the saved
    // orientation, and then applies the new one.
    DisposableEffect(orientation) {
        // With no Activity nothing changes, but the effect must still return an onDispose, so it
        // returns an empty one.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}

/**
 * Recurses through baseContext and yields null once the chain ends without an Activity.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
