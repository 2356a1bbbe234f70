/*
 * Exercises FcmManagerService the way the messaging host would, passing a RemoteMessage built from
 * key-value pairs, or a new token, to a service set up by Robolectric. With notification
 * permission granted, each test reads the PendingIntent of the latest posted notification and
 * checks which activity and extras it opens. With permission denied, the message is expected as an
 * AppNotifyView banner on the current screen, whose button starts the conversation. Each test logs
 * in its own guest first.
 */
package com.weldetra.stargirl.manager

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.core.AppContext
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.google.firebase.messaging.RemoteMessage
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.WebActivity
import com.weldetra.stargirl.ui.widget.AppNotifyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.time.Duration

/** J5: push messages handed to the service as the host would, and the in-app banner. */
@RunWith(RobolectricTestRunner::class)
class FcmManagerServiceTest {
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(FcmManagerService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    /** The intent the posted notification opens, once the message has been handled. */
    private fun opened(device: String, vararg data: Pair<String, String>): Intent {
        AppEnv.loginGuest(device)
        // Granted before the push, so the message is expected to become a notification rather than
        // the banner tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val nm = AppContext.app.getSystemService(NotificationManager::class.java)
        push(*data)
        // The notification is not assumed to exist when onMessageReceived returns, so waitFor
        // polls until one is posted.
        AppEnv.waitFor("the notification") { shadowOf(nm).allNotifications.isNotEmpty() }
        // savedIntent is the Intent wrapped by the notification's content PendingIntent, the one a
        // tap would start.
        return shadowOf(shadowOf(nm).allNotifications.last().contentIntent).savedIntent
    }

    @Test
    fun botMessageOpensTheConversation() {
        val intent = opened("fcm-bot", "type" to "-1", "bot_id" to "7", "bot_name" to "Ann", "message" to "Hi there")
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        assertEquals(7, intent.getIntExtra("bot_id", 0))
    }

    @Test
    fun momentReadyOpensTheBotDetail() {
        val intent = opened("fcm-moment", "type" to "1", "role_id" to "5")
        assertEquals(ChatbotActivity::class.java.name, intent.component?.className)
        assertEquals(5 to 1, intent.getIntExtra("bot_id", 0) to intent.getIntExtra("position", 0))
    }

    @Test
    fun historyReadyOpensChatHistory() {
        val intent = opened("fcm-his", "type" to "0", "id" to "12")
        assertEquals(ChatHisActivity::class.java.name, intent.component?.className)
        assertEquals(12, intent.getIntExtra("task_id", 0))
    }

    @Test
    fun withoutNotificationPermissionTheBannerShowsAndOpens() {
        AppEnv.loginGuest("fcm-banner")
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val screen = AppEnv.start(WebActivity::class.java)
        push("type" to "-1", "bot_id" to "9", "message" to "Are you there?")
        // The banner is looked for among the direct children of the activity's decor view, and
        // exactly one must be there.
        val banner = (screen.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map(d::getChildAt) }
            .filterIsInstance<AppNotifyView>().single()
        AppEnv.waitFor("the banner") { banner.visibility == View.VISIBLE }
        assertEquals(listOf("Are you there?"), AppEnv.texts(banner).filter { it == "Are you there?" })
        check(banner.findViewById<View>(R.id.btnView)!!.performClick())
        // The click may start the activity from the screen or from the application context, so
        // both shadows are checked.
        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name to 9, next.component?.className to next.getIntExtra("bot_id", 0))
    }

    @Test
    fun newTokenIsKept() {
        AppEnv.loginGuest("fcm-token")
        // settle lets the work that stores the token finish before the two reads below.
        Robolectric.setupService(FcmManagerService::class.java).onNewToken("token-fcm-1")
        AppEnv.settle()
        assertEquals("token-fcm-1", LocalData.firebaseToken)
        // The token is checked in LocalData and also in its preferences under firebase_token, so
        // it must be persisted, not only held in memory.
        assertEquals("token-fcm-1", LocalData.prefs.getString("firebase_token", ""))
    }
}
