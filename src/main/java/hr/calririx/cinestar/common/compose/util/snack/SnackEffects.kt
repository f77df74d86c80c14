/*
 * Shows messages received from a channel as a snackbar, one at a time. SnackEffects collects the
 * channel in a coroutine tied to that channel and keeps the current model, its show time and a
 * visibility flag in Compose state. SnackEffectsContent renders that state through CustomSnackbar.
 * A new message first hides any visible snackbar and waits briefly before replacing it.
 */
package hr.calririx.cinestar.common.compose.util.snack

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.models.contracts.SnackModel
import hr.calririx.cinestar.common.compose.ui.snack.CustomSnackbar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow

private const val SEC_30_IN_MILLIS = 30000

@Composable
fun SnackEffects(snackChannel: Channel<SnackModel>) {
    val snackState = remember { mutableStateOf<SnackModel?>(null) }
    // These two survive recreation through rememberSaveable, but snackState uses plain remember.
    // After recreation, the model is therefore null and nothing renders until a new message
    // arrives.
    val lastUpdateTime = rememberSaveable { mutableLongStateOf(0L) }
    val isVisible = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(snackChannel) {
        // Example: the same text arriving 10 s after it was shown is dropped. At 31 s, or with
        // different text, it replaces the current snackbar.
        snackChannel.receiveAsFlow().collect { value ->
            // A repeated message is shown again only after 30 seconds
            if (value.message != snackState.value?.message || lastUpdateTime.longValue < System.currentTimeMillis() - SEC_30_IN_MILLIS) {
                // Hide the current snackbar and wait before showing the new one
                if (isVisible.value) {
                    isVisible.value = false
                    // The pause lets CustomSnackbar receive the hidden state before the model
                    // changes underneath it.
                    delay(TimeConstants.DELAY_300)
                }

                // Set new message state
                snackState.value = value

                // Show the snackbar
                isVisible.value = true

                // Update lastUpdateTime
                lastUpdateTime.longValue = System.currentTimeMillis()
            }
        }
    }

    SnackEffectsContent(
        isVisible = isVisible.value,
        model = snackState.value
    )
}

/**
 * Renders nothing and returns null until a first model exists.
 */
@Composable
private fun SnackEffectsContent(
    isVisible: Boolean = false,
    model: SnackModel?,
): Unit? = model?.let {
    CustomSnackbar(
        isVisible = isVisible,
        message = it.message,
        icon = it.icon,
        backgroundColor = it.snackType.color,
        duration = it.duration,
        fromTop = it.isFromTop
    )
}
