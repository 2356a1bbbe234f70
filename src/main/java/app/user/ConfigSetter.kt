/*
 * Stores every p7.m1_2 it is invoked with in RechargeManager.preloadJob, replacing the previous
 * value.
 */
package app.user

object ConfigSetter : (p7.m1_2) -> Unit {
    override fun invoke(result: p7.m1_2) {
        RechargeManager.preloadJob = result
    }
}
