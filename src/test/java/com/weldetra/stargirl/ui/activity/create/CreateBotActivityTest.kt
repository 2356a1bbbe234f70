package com.weldetra.stargirl.ui.activity.create

import app.user.UserManager
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.ui.activity.roomInvalidationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J60: smart creation through the wizard's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreateBotActivityTest {
    @Test
    fun smartCreationFillsTheDraftAndCharges() {
        val before = AppEnv.loginGuest("j60-smart").point
        roomInvalidationService()
        val vm = CreateBotViewModel(9201)
        vm.cache = CreateJalroRex(cacheId = 9201, nickName = "Nova", gender = 2, introduction = "a pilot")
        AppEnv.waitFor("cost") { vm.costState.value == 5 }
        var result: Boolean? = null
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { vm.resultEvents.collect { result = it } }
        vm.smartCreate()
        AppEnv.waitFor("smart result") { result != null }
        watch.cancel()
        assertEquals(true, result)
        val stored = runBlocking { CreateBotDatabase.dao.getCache(9201) }!!
        assertEquals(-1, stored.scenarioList.single().scenarioId)
        assertTrue(stored.scenarioList.single().firstMsg.contains("Nova"))
        assertTrue(stored.chatExample.isNotEmpty())
        assertEquals(before - 5, runBlocking { UserManager.refreshUserSync() }!!.point)
    }
}
