package hr.calririx.cinestar.common.core.extensions.classes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * With take(1), the flow is cancelled after the first emission, so any later emit in the block
 * never reaches the collector.
 */
private const val SINGLE_TRY: Int = 1

/**
 * Creates a [Flow] that runs suspending function as a cold, single-time emission on [dispatcher]
 * ([Dispatchers.IO] by default).
 *
 * @param block suspend function generic with current emission type.
 *
 * @return [Flow] of type [T].
 */
fun <T> singleFlow(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    // flowOn only moves the upstream block onto the dispatcher; collection stays in the caller's
    // context.
    return flow(block)
        .take(SINGLE_TRY)
        .flowOn(dispatcher)
}

/**
 * Catches any upstream exception and throws it again.
 */
fun <T> Flow<T>.catchAndRethrow(): Flow<T> {
    return catch { throw it }
}
