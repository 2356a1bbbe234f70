/*
 * Robolectric tests for the AI task list and the download screen. The taskList helper signs in a
 * guest, queues one text-to-image task directly through ImageGenViewModel, opens AiTaskActivity
 * and returns it with the first row of its AiTaskFragment list. Tests delete or edit that row, or
 * wait on the server for the task to finish, open AiDownloadActivity with it, select an image and
 * check what was saved to the media store.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.aiimage.callbacks.AiTaskFragment
import app.net.ApiProvider
import app.viewmodel.ImageGenViewModel
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import testenv.AppEnv.tap
import java.util.concurrent.TimeUnit

/** J64 task list (delete, re-edit) and J65 download of a finished task's images. */
@RunWith(RobolectricTestRunner::class)
class AiTaskActivityTest {
    /**
     * Runs the main looper 100 ms ahead so posted delays finish inside the waits.
     */
    private fun later() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    /**
     * Reads the first page of up to 20 tasks; no data gives an empty list.
     */
    private fun tasks() = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty() }

    /** A guest with one queued text-to-image task made on the cartoon tab, and the task list open on "My task". */
    private fun taskList(id: String): Pair<AiTaskActivity, View> {
        AppEnv.loginGuest(id)
        // Queues the task before the screen opens, so the list's first load includes it.
        assertTrue(runBlocking {
            ImageGenViewModel().generateImageWithParams("", mapOf("workflow_type" to "pure_text_to_image", "model" to "photo_v1", "text_input" to "a quiet harbour", "num" to 1, "type" to 1))
        })
        val activity = AppEnv.start(AiTaskActivity::class.java)
        // Looks the fragment up on each call, so the wait sees the fragment once it is attached.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<AiTaskFragment>().first() }
        AppEnv.waitFor("task row") { later(); page().binding.list.findViewHolderForAdapterPosition(0) != null }
        return activity to page().binding.list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun myTaskIsListedAndDeleted() {
        val (activity, row) = taskList("aitask-delete")
        // A task made from text is labelled with the text_generation string.
        assertEquals(activity.getString(R.string.text_generation), row.findViewById<TextView>(R.id.task_type)!!.text.toString())
        tap(row.findViewById<View>(R.id.delete)!!)
        // Deletion is checked on the server: the task list becomes empty.
        AppEnv.waitFor("task deleted") { later(); tasks().isEmpty() }
    }

    @Test
    fun editOpensTheImageScreenWithTheTaskPrompt() {
        val (activity, row) = taskList("aitask-edit")
        tap(row.findViewById<View>(R.id.ic_edit)!!)
        val image = AppEnv.follow(activity, AiImageActivity::class.java)
        // The edit screen fills the prompt from the task and turns on text-to-picture mode.
        AppEnv.waitFor("prompt restored") { later(); image.binding.toPictureEdit.text.toString() == "a quiet harbour" }
        assertTrue(image.textToPictureMode)
    }

    @Test
    fun finishedTaskImagesAreSaved() {
        taskList("aitask-download")
        // Finishing happens on the server, so the wait sleeps real time between polls instead of
        // moving the looper.
        AppEnv.waitFor("task done") { Thread.sleep(200); tasks().first().status == 1 }
        // The finished task read from the server is passed to the download screen as its extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), AiDownloadActivity::class.java).putExtra("ai_download_data", tasks().first())
        val activity = AppEnv.start(AiDownloadActivity::class.java, intent)
        AppEnv.waitFor("result images") { later(); activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Edit mode lets a tap select an image rather than open it.
        tap(activity.binding.imgEdit)
        tap(activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(1, activity.selectedItems.size)
        tap(activity.binding.btnDownload)
        AppEnv.waitFor("download toast") { later(); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.download_successful) }
        val saved = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
        // The media store must hold just one image, named after the last path segment of the
        // selected item's address.
        assertEquals(listOf(activity.selectedItems.single().substringAfterLast('/')), saved.use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } })
    }
}
