/*
 * Stores every p7.m1_2 it is invoked with in RechargeManager.downloadJob, replacing the previous
 * value.
 */
package app.user

object StateSetter : (p7.m1_2) -> Unit {
    override fun invoke(result: p7.m1_2) {
        RechargeManager.downloadJob = result
    }
}
