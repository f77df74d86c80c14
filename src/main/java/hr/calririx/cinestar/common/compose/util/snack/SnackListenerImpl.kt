/*
 * Queues snacks by wrapping the arguments of each showSnack call in a SnackModelImpl and pushing
 * it into one channel. Models wait there in call order until a consumer receives them; this class
 * only sends and never reads.
 */
package hr.calririx.cinestar.common.compose.util.snack

import hr.calririx.cinestar.common.compose.enums.SnackTypeEnum
import hr.calririx.cinestar.common.compose.models.SnackModelImpl
import hr.calririx.cinestar.common.compose.models.contracts.SnackModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class SnackListenerImpl : SnackListener {
    /**
     * Int.MAX_VALUE equals Channel.UNLIMITED, so the buffer never fills and a send never fails for
     * lack of room.
     */
    override val snackChannel = Channel<SnackModel>(
        capacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun showSnack(
        message: String?,
        icon: Int?,
        action: (() -> Unit)?,
        actionText: String?,
        isFromTop: Boolean,
        snackType: SnackTypeEnum,
        duration: Long,
    ) {
        // trySend does not suspend, so showSnack can be called from code outside a coroutine. Its
        // result is discarded, so a send on a closed channel is lost without notice.
        snackChannel.trySend(
            SnackModelImpl(
                message = message,
                icon = icon,
                action = action,
                actionText = actionText,
                isFromTop = isFromTop,
                snackType = snackType,
                duration = duration
            )
        )
    }
}
