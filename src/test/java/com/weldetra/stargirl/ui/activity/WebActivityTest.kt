/*
 * A Robolectric test that taps the terms span on the login screen and follows the WebActivity it
 * starts, checking the URL loaded. It then registers a mail app for mailto links and checks that
 * WebActivity's client hands such a link off as a started view intent instead of loading it.
 */
package com.weldetra.stargirl.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.Spanned
import app.ui.async.LoginUserPolicySpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** J67: the terms link on the login screen opens the page in WebActivity; mailto links hand off. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun termsLinkOpensThePageAndMailtoHandsOff() {
        AppEnv.device("web-terms")
        val login = AppEnv.start(LoginActivity::class.java)
        val text = login.binding.textPrivacy.text as Spanned
        // The login text holds exactly one LoginUserPolicySpan; clicking it starts the web screen.
        text.getSpans(0, text.length, LoginUserPolicySpan::class.java).single().onClick(login.binding.textPrivacy)
        val web = AppEnv.follow(login, WebActivity::class.java)
        assertEquals("https://www.app-legal.example/user-policy.html", shadowOf(web.binding.webView).lastLoadedUrl)

        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        // A mail activity with a mailto filter is registered so the mailto link has an app to
        // resolve to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("mailto") })
        }
        // A true return means the web view does not load the link itself.
        assertTrue(web.binding.webView.webViewClient.shouldOverrideUrlLoading(web.binding.webView, "mailto:support@example.com"))
        assertEquals(Uri.parse("mailto:support@example.com"), shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data)
    }
}
