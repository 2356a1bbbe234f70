package com.weldetra.stargirl.ui.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.ApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAlbumActivityTest {
    @Test
    fun ownedCardsAreGroupedByBotAndOpenItsCards() {
        H1Env.login()
        runBlocking { ApiProvider.mainApi.buyCard(mapOf("card_id" to 101)) }
        val activity = Robolectric.buildActivity(MyAlbumActivity::class.java).setup().get()
        H1Env.waitFor("album row") { activity.binding.recycleList.findViewHolderForAdapterPosition(0) != null }
        activity.binding.recycleList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("bot_id", -1))
    }
}
