/*
 * App-wide coroutine scopes and a launch that hands failures to error handlers instead of crashing.
 */
package app.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object AppScope : CoroutineScope {
    /**
     * With SupervisorJob, a failing child does not cancel the scope or its other children; work
     * runs on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    /**
     * The same object, exposed as a CoroutineScope for callers that want the field.
     */
    val scope: CoroutineScope get() = this
}

object DefaultScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
    val scope: CoroutineScope get() = this
}

object TaskScope : CoroutineScope {
    /**
     * Same layout as the scopes above, but children run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
}

/**
 * Behaves as the launched Job; errorHandlers is the same list the coroutine reads, so handlers
 * added after launch still get a later failure.
 */
class TaskHandle(job: Job, val errorHandlers: MutableList<(Throwable) -> Unit>) : Job by job

fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): TaskHandle {
    val handlers = mutableListOf<(Throwable) -> Unit>()
    val job = launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the job still stops it rather than
            // reaching the handlers.
            throw e
        } catch (e: Throwable) {
            // Any other failure goes to every registered handler, or is only printed when none is
            // registered.
            if (handlers.isEmpty()) e.printStackTrace() else handlers.forEach { it(e) }
        }
    }
    return TaskHandle(job, handlers)
}

@JvmName("launchSafelyIn")
fun launchSafely(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): TaskHandle = scope.launchSafely(context, block)

/**
 * Same as launchSafely, but the block runs on the IO dispatcher.
 */
fun CoroutineScope.launchIOTask(block: suspend CoroutineScope.() -> Unit) = launchSafely(Dispatchers.IO, block)
