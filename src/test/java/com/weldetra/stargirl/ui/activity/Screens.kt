package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testenv.AppEnv

/**
 * The screens the job tests open, closed again after each test: a screen left started keeps its
 * collectors on the app's shared flows (ConfigHolder.events, LocalData's signals), which then hold
 * their one-slot buffers for every later test in this JVM.
 */
internal object Screens {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().also { opened += it }

    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        var next: Intent? = null
        AppEnv.waitFor("${type.simpleName} to open") { (next ?: shadowOf(from).nextStartedActivity.also { next = it }) != null }
        check(next!!.component?.className == type.name) { "opened ${next!!.component?.className}" }
        return start(type, next).get()
    }

    fun closeAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
