package billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentManagerTest {
    /** With no store to reach, Play Billing refuses the connection and the purchase answers unpaid. */
    @Test
    fun purchaseWithoutStoreAnswersUnpaid() {
        PaymentManager.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paid: Boolean? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            paid = PaymentManager.purchase(activity, "gems_100", PurchaseRequest("1", 0.99f))
        }
        repeat(50) {
            if (paid == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
        assertEquals(false, paid)
    }
}
