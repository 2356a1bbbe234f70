/*
 * Stores every kotlinx.coroutines.Job it is invoked with in RechargeManager.preloadJob, replacing the previous
 * value.
 */
package app.user

object ConfigSetter : (kotlinx.coroutines.Job) -> Unit {
    override fun invoke(result: kotlinx.coroutines.Job) {
        RechargeManager.preloadJob = result
    }
}
