package com.weldetra.stargirl.ui.activity.aiimg

import aiimage.ui.KeywordSelectAdapter
import android.view.View
import app.base.BaseAdapter
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.util.concurrent.TimeUnit

/** J63: the AI image screen loads its options and queues a task from a typed prompt. */
@RunWith(RobolectricTestRunner::class)
class AiImageActivityTest {
    private fun later() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    private fun tap(view: View) { ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); view.performClick(); AppEnv.settle(0) }
    private fun tasks() = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty() }

    private fun open(id: String): AiImageActivity {
        AppEnv.loginGuest(id)
        val activity = AppEnv.start(AiImageActivity::class.java)
        AppEnv.waitFor("image options") { later(); activity.genImageData != null }
        return activity
    }

    @Test
    fun typedPromptQueuesATask() {
        val activity = open("aiimg-typed")
        tap(activity.binding.toImgSelectImage)
        activity.binding.toPictureEdit.setText("a girl reading under the stars")
        tap(activity.binding.submitText)
        AppEnv.waitFor("task queued") { later(); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.task_submitted) }
        assertEquals("a girl reading under the stars", tasks().single().taskDetail.inputText)
    }

    @Test
    fun emptyPromptIsRefused() {
        val activity = open("aiimg-empty")
        tap(activity.binding.toImgSelectImage)
        tap(activity.binding.submitText)
        assertEquals("Please enter description or select description", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secondKeywordAsksNonVipToUpgrade() {
        val activity = open("aiimg-keywords")
        val adapter = activity.binding.keywordList.adapter as KeywordSelectAdapter
        adapter.items.take(2).forEachIndexed { row, _ ->
            activity.binding.keywordList.scrollToPosition(row)
            AppEnv.waitFor("keyword row") { activity.binding.keywordList.findViewHolderForAdapterPosition(row) != null }
            @Suppress("UNCHECKED_CAST")
            val holder = activity.binding.keywordList.findViewHolderForAdapterPosition(row) as BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder
            tap(holder.binding.rvOption.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        assertEquals(activity.getString(R.string.sub_need_upgrade), activity.binding.submitText.text.toString())
    }
}
