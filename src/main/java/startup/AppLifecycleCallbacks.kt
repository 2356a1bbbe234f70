/*
 * Counts the app's started activities, so the process knows whether any screen is in front.
 */
package startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Counts activities between onStart and onStop. When A starts B, A is started (1), then B is
     * started (2), then A stops (1), so the count stays above 0 during the switch.
     */
    override fun onActivityStarted(activity: Activity) { started++ }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) { started-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        var started = 0
            private set
        /**
         * True while at least one activity is started. The private setter means only this class's
         * callbacks change the count.
         */
        val isForeground: Boolean get() = started > 0
    }
}
