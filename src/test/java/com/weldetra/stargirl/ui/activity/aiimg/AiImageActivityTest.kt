/*
 * Robolectric tests for the AI image screen against the task API. The open helper signs in a guest
 * and sets VIP status through the system info's adult flag. It can pay for a number of four-image
 * tasks up front, then refreshes the user and waits for the screen's options. Tests tap mode,
 * style, keyword and count controls, submit, and check toasts, dialogs, the queued task read back
 * from the server, and the balance.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import aiimage.ui.KeywordSelectAdapter
import android.content.Intent
import app.base.BaseAdapter
import app.dialog.AiImgCommitDialog
import app.dialog.GemsDialog
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import app.viewmodel.ImageGenViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import testenv.AppEnv.tap
import java.util.concurrent.TimeUnit

/** J63: the AI image screen loads its options and queues a task from a typed prompt. */
@RunWith(RobolectricTestRunner::class)
class AiImageActivityTest {
    /**
     * Runs the main looper 100 ms ahead so posted delays finish inside the waits.
     */
    private fun later() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    /**
     * Reads the first page of up to 20 tasks from the server; no data gives an empty list.
     */
    private fun tasks() = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty() }

    /** The screen for a new guest, VIP or not as the system config says; [spent] tasks of four images paid first. */
    private fun open(id: String, vip: Boolean = false, spent: Int = 0): AiImageActivity {
        AppEnv.loginGuest(id)
        LocalData.setSystemInfo(SystemInfo(adult = vip))
        // Each spent task generates four images with the same parameters and must succeed. With
        // spent = 3, three tasks are already paid before the screen opens.
        repeat(spent) { assertTrue(runBlocking { ImageGenViewModel().generateImageWithParams("", mapOf("model" to "photo_v1", "text_input" to "paid", "num" to 4)) }) }
        // Refreshes the user so the screen reads the balance after those payments.
        runBlocking { UserManager.refreshUserSync() }
        val activity = AppEnv.start(AiImageActivity::class.java)
        AppEnv.waitFor("image options") { later(); activity.genImageData != null }
        return activity
    }

    /** Text mode with [prompt] typed and four images chosen. */
    private fun typed(activity: AiImageActivity, prompt: String) {
        // Switches to text mode, types the prompt, then chooses four images.
        tap(activity.binding.toImgSelectImage)
        activity.binding.toPictureEdit.setText(prompt)
        tap(activity.binding.num4Text)
    }

    @Test
    fun typedPromptQueuesATask() {
        val activity = open("aiimg-typed")
        tap(activity.binding.toImgSelectImage)
        activity.binding.toPictureEdit.setText("a girl reading under the stars")
        tap(activity.binding.submitText)
        AppEnv.waitFor("task queued") { later(); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.task_submitted) }
        // The server holds exactly one task, and its input text is the typed prompt.
        assertEquals("a girl reading under the stars", tasks().single().taskDetail.inputText)
    }

    @Test
    fun referenceImageOpensThePicker() {
        val activity = open("aiimg-picker")
        tap(activity.binding.toImgSelectImage)
        tap(activity.binding.selectImageLayout)
        // The reference-image area starts a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun emptyPromptIsRefused() {
        val activity = open("aiimg-empty")
        tap(activity.binding.toImgSelectImage)
        tap(activity.binding.submitText)
        // Submitting in text mode with no prompt is refused with this toast.
        assertEquals("Please enter description or select description", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secondKeywordAsksNonVipToUpgrade() {
        val activity = open("aiimg-keywords")
        val adapter = activity.binding.keywordList.adapter as KeywordSelectAdapter
        // Taps the first option in each of the first two keyword rows, scrolling each row into
        // view first so its holder exists.
        adapter.items.take(2).forEachIndexed { row, _ ->
            activity.binding.keywordList.scrollToPosition(row)
            AppEnv.waitFor("keyword row") { activity.binding.keywordList.findViewHolderForAdapterPosition(row) != null }
            @Suppress("UNCHECKED_CAST")
            val holder = activity.binding.keywordList.findViewHolderForAdapterPosition(row) as BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder
            tap(holder.binding.rvOption.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        // After the second keyword the submit button asks a non-VIP to upgrade.
        assertEquals(activity.getString(R.string.sub_need_upgrade), activity.binding.submitText.text.toString())
    }

    @Test
    fun vipSubmitSendsTheChosenOptionsPaysAndLeadsToTheTaskList() {
        val activity = open("aiimg-vip", vip = true)
        val before = UserManager.getCurrentUser()!!.point
        // The fantasy tab and the second style row set the model and style sent with the task.
        tap(activity.binding.fantasyText)
        AppEnv.waitFor("style rows") { later(); activity.binding.styleList.findViewHolderForAdapterPosition(1) != null }
        tap(activity.binding.styleList.findViewHolderForAdapterPosition(1)!!.itemView)
        typed(activity, "a lighthouse in fog")
        tap(activity.binding.submitText)
        var commit: AiImgCommitDialog? = null
        // Submitting shows a commit dialog; its txtGen button sends the task and opens the task
        // list.
        AppEnv.waitFor("commit dialog") { later(); commit = activity.supportFragmentManager.fragments.filterIsInstance<AiImgCommitDialog>().firstOrNull(); commit != null }
        tap(commit!!.binding.txtGen)
        AppEnv.follow(activity, AiTaskActivity::class.java)
        val task = tasks().single()
        // The task's model, style map, image count, nsfw field and prompt are compared in one
        // list.
        assertEquals(listOf("anime_v2", mapOf("vivid" to "1"), 4, "0", "a lighthouse in fog"),
            listOf(task.taskDetail.model, task.taskDetail.styleMap, task.number, task.taskDetail.nsfw, task.taskDetail.inputText))
        // Four images cost four times the listed cost. With a cost of 10 and 100 gems before, 60
        // must remain.
        assertEquals(before - 4 * activity.genImageData!!.cost, runBlocking { UserManager.refreshUserSync()!!.point })
    }

    @Test
    fun vipShortOfGemsGetsTheGemsDialog() {
        // Three paid tasks leave less than the price of four more images.
        val activity = open("aiimg-short", vip = true, spent = 3)
        typed(activity, "a lighthouse in fog")
        assertTrue(UserManager.getCurrentUser()!!.point < 4 * activity.genImageData!!.cost)
        tap(activity.binding.submitText)
        AppEnv.waitFor("gems dialog") { later(); activity.supportFragmentManager.fragments.any { it is GemsDialog } }
        // The gems dialog appears instead of a new task, so only the three earlier tasks exist.
        assertEquals(3, tasks().size)
    }

    @Test
    fun aiWriterFillsThePrompt() {
        val activity = open("aiimg-writer", vip = true)
        tap(activity.binding.aiWriterText)
        AppEnv.waitFor("prompt written") { later(); activity.binding.toPictureEdit.text.isNotEmpty() }
        // The written prompt is three comma-separated parts.
        assertEquals(3, activity.binding.toPictureEdit.text.split(",").size)
        assertEquals(activity.getString(R.string.sub_ai_write_success), ShadowToast.getTextOfLatestToast())
    }
}
