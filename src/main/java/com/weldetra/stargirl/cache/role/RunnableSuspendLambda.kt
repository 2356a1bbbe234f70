/*
 * Wraps a Runnable so a suspend call runs it directly.
 */
package com.weldetra.stargirl.cache.role

class RunnableSuspendLambda(private val runnable: Runnable) {
    suspend fun invokeSuspend() {
        runnable.run()
    }
}
