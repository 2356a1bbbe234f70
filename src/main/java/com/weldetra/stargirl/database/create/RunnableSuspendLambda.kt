package com.weldetra.stargirl.database.create

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs the wrapped [Runnable]. */
internal class RunnableSuspendLambda(private val runnable: Runnable) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and run() blocks this coroutine until it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runnable.run()
    }
}
