/*
 * Stores every kotlinx.coroutines.Job it is invoked with in RechargeManager.downloadJob, replacing the previous
 * value.
 */
package app.user

object StateSetter : (kotlinx.coroutines.Job) -> Unit {
    override fun invoke(result: kotlinx.coroutines.Job) {
        RechargeManager.downloadJob = result
    }
}
