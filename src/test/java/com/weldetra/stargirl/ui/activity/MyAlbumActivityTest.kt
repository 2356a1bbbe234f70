/*
 * Buys one card on the server and then checks that the album groups owned cards by bot. Tapping
 * the bot's single row must open `MyCardsActivity`, whose non-moment page lists that card.
 */
package com.weldetra.stargirl.ui.activity

import app.mycard.MyCardFragment
import app.net.ApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J58: owned cards are grouped by bot; a bot's row opens its cards. */
@RunWith(RobolectricTestRunner::class)
class MyAlbumActivityTest {
    @Test
    fun ownedCardsAreGroupedByBotAndOpenItsCards() {
        AppEnv.loginGuest("album-cards")
        runBlocking { ApiProvider.mainApi.buyCard(mapOf("card_id" to 101)) }
        val album = AppEnv.start(MyAlbumActivity::class.java)
        // The wait is for the first row to be laid out and bound, not only for the adapter count.
        AppEnv.waitFor("album row") { album.binding.recycleList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, album.adapter.itemCount)
        AppEnv.tap(album.binding.recycleList.findViewHolderForAdapterPosition(0)!!.itemView)
        val cards = AppEnv.follow(album, MyCardsActivity::class.java)
        // The lambda looks the page up again on each call, so it sees a fragment created after the
        // screen opened.
        val page = { cards.supportFragmentManager.fragments.filterIsInstance<MyCardFragment>().firstOrNull { !it.isMoment } }
        AppEnv.waitFor("the bot's card") { page()?.cardAdapter?.itemCount == 1 }
        // The card shown is the one bought, with id 101.
        assertEquals(101, page()!!.cardAdapter.snapshot()[0]!!.cardId)
    }
}
