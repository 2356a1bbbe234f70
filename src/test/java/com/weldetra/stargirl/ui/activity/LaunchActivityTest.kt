/*
 * Checks the launch screen's routing. With no session it finishes into login. With a stored guest
 * token but the cached user cleared, it reloads the user and the system config before opening
 * Main.
 */
package com.weldetra.stargirl.ui.activity

import app.prefs.LocalData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J3: the launch screen routes by the stored session. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @Test
    fun withoutTokenOpensLogin() {
        AppEnv.device("launch-none")
        val launch = AppEnv.start(LaunchActivity::class.java)
        val login = AppEnv.follow(launch, LoginActivity::class.java)
        assertTrue(launch.isFinishing)
        assertTrue(AppEnv.texts(login).isNotEmpty())
    }

    @Test
    fun storedTokenRefreshesUserAndConfigThenOpensMain() {
        val user = AppEnv.loginGuest("launch-stored")
        // With the cached user cleared, the id check below can only pass if launch fetched the
        // user again.
        LocalData.setUserInfo(null)
        val launch = AppEnv.start(LaunchActivity::class.java)
        AppEnv.follow(launch, MainActivity::class.java)
        assertEquals(user.id, LocalData.userInfo?.id)
        assertNotNull(LocalData.systemInfo)
    }
}
