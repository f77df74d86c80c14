package hr.calririx.cinestar.common.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

object LifecycleUtil {

    @Composable
    fun LifecycleListener(
        eventActionMap: Map<Lifecycle.Event?, (() -> Unit)?>,
    ) {
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the owner only, so the map captured by the observer is the one from when the
        // owner last changed. A new owner disposes the old observer first.
        DisposableEffect(lifecycleOwner) {
            // Create an observer that triggers our actions for the given events
            val observer = LifecycleEventObserver { _, event ->
                eventActionMap.forEach { (key, value) ->
                    if (event == key) {
                        // Null actions are skipped. A null key never matches, because delivered
                        // events are never null.
                        value?.invoke()
                    }
                }
            }
            // Add the observer to the lifecycle
            lifecycleOwner.lifecycle.addObserver(observer)
            // When the effect leaves the Composition, remove the observer
            onDispose {
                // Without this the observer would outlive the composable and keep firing its
                // actions.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
