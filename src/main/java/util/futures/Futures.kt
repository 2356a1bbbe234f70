/*
 * Turns completed futures into a result or a failure without leaving the calling thread's
 * interrupt status lost. FutureCallbackRunnable reads a done future once and sends the outcome to
 * a callback. It tries FailureFuture's stored cause first and otherwise goes through getDone.
 * getDone requires the future to already be done.
 */
package util.futures

import util.base.ToStringHelper
import util.internal.FailureFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Futures utility functions. */
object Futures : FutureSupport() {
    /**
     * Must run only once the future is done, because getDone throws IllegalStateException
     * otherwise, and that is reported to onFailure as a RuntimeException.
     */
    class FutureCallbackRunnable<V>(
        future: ListenableFuture<V>,
        private val callback: FutureCallback<in V>
    ) : Runnable {
        private val future: Future<V> = future

        override fun run() {
            val future = future
            val callback = callback

            // A FailureFuture with a non-null cause is reported directly, without calling get(); a
            // null cause falls through to getDone.
            if (future is FailureFuture) {
                val error = future.cause()
                if (error != null) {
                    callback.onFailure(error)
                    return
                }
            }

            val value: V

            try {
                value = getDone(future)
            } catch (e: ExecutionException) {
                callback.onFailure(e.cause)
                return
            } catch (e: RuntimeException) {
                callback.onFailure(e)
                return
            } catch (e: Error) {
                callback.onFailure(e)
                return
            }

            callback.onSuccess(value)
        }

        override fun toString(): String {
            return ToStringHelper(FutureCallbackRunnable::class.java.simpleName)
                .apply {
                    addValue(callback)
                }.toString()
        }
    }

    /**
     * Return the result of an already completed future.
     */
    @Throws(ExecutionException::class)
    fun <V> getDone(future: Future<V>): V {
        // The check makes get() a read of an existing result rather than a wait for one.
        check(future.isDone) { "Future was expected to be done: $future" }

        var interrupted = false

        // An InterruptedException does not end the read: the flag is recorded and get() is
        // retried. The interrupt is then restored before returning or rethrowing, so callers still
        // see it.
        while (true) {
            val value: V
            try {
                value = future.get()
            } catch (e: InterruptedException) {
                interrupted = true
                continue
            } catch (e: Throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            return value
        }
    }
}
