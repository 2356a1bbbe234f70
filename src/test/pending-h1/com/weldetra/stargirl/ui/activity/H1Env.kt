package com.weldetra.stargirl.ui.activity

import app.prefs.LocalData
import app.user.UserManager
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import stub.server.StubServer
import java.util.concurrent.TimeUnit

/** Starts the stand-in server once per JVM (the API base URL is read once) and logs in the seed user. */
object H1Env {
    fun login(token: String = "demo-token") {
        if (System.getProperty("stargirl.api.url") == null) {
            System.setProperty("stargirl.api.url", StubServer().start(0))
        }
        LocalData.token = token
        runBlocking { UserManager.refreshUserSync() }
    }

    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
