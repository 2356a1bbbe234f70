package com.weldetra.stargirl.ui.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.aiimage.callbacks.TaskCenterViewModel
import app.net.ApiProvider
import app.viewmodel.ImageGenViewModel
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiTaskActivityTest {
    @Before
    fun setUp() {
        H1Env.login()
        assertTrue(runBlocking {
            ImageGenViewModel().generateImageWithParams("", mapOf("model" to "real-1", "text_input" to "a quiet harbour", "num" to 1))
        })
    }

    private fun tasks() = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty() }

    @Test
    fun myTasksListAndDelete() {
        val activity = Robolectric.buildActivity(AiTaskActivity::class.java).setup().get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<TaskCenterViewModel>().first() }
        H1Env.waitFor("task row") { page().binding.list.findViewHolderForAdapterPosition(0) != null }
        val count = tasks().size
        page().binding.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.aboutai.startgirl2025.R.id.delete).performClick()
        H1Env.waitFor("task deleted") { tasks().size == count - 1 }
    }

    @Test
    fun finishedTaskImagesAreSaved() {
        H1Env.waitFor("task done") { tasks().first().status == 1 }
        val task: GenTaskData = tasks().first()
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), AiDownloadActivity::class.java).putExtra("ai_download_data", task)
        val activity = Robolectric.buildActivity(AiDownloadActivity::class.java, intent).setup().get()
        H1Env.waitFor("result images") { activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        activity.binding.imgEdit.performClick()
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, activity.selectedItems.size)
        activity.binding.btnDownload.performClick()
        H1Env.waitFor("download toast") {
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(com.aboutai.startgirl2025.R.string.download_successful)
        }
    }
}
