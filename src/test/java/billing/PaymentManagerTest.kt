/*
 * Runs one PaymentManager purchase under Robolectric with a plain Application, where the Play
 * Billing client has no store to reach. It expects purchase to return false within the timeout
 * rather than hang or throw.
 */
package billing

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The real Play Billing library reaches no store here: a purchase ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentManagerTest {
    @Test(timeout = 60_000)
    fun purchaseWithoutStoreEndsUnpaid() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // PaymentManager reads its application and context from these fields, so both are set
        // before purchase is called.
        PaymentManager.application = app
        PaymentManager.context = app
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val request = PurchaseRequest("1", 0.99f)
        assertFalse(PaymentManager.purchase(activity, "gems_100", request, null))
    }
}
