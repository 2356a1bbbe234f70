package com.weldetra.stargirl.ui.activity

import aiimage.ui.KeywordSelectAdapter
import app.base.BaseAdapter
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ItemImgKeywordBinding
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiImageActivityTest {
    private lateinit var activity: AiImageActivity

    @Before
    fun setUp() {
        H1Env.login()
        activity = Robolectric.buildActivity(AiImageActivity::class.java).setup().get()
        H1Env.waitFor("image options") { activity.genImageData != null }
    }

    @Test
    fun typedPromptQueuesATask() {
        val before = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty().size }
        activity.binding.toImgSelectImage.performClick()
        activity.binding.toPictureEdit.setText("a girl reading under the stars")
        activity.binding.submitText.performClick()
        H1Env.waitFor("task queued") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.task_submitted) }
        val after = runBlocking { ApiProvider.mainApi.getGenTaskList(mapOf("page" to 1, "size" to 20)).data.orEmpty().size }
        assertEquals(before + 1, after)
    }

    @Test
    fun emptyPromptIsRefused() {
        activity.binding.toImgSelectImage.performClick()
        activity.binding.submitText.performClick()
        assertEquals("Please enter description or select description", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secondKeywordAsksNonVipToUpgrade() {
        val adapter = activity.binding.keywordList.adapter as KeywordSelectAdapter
        val options = adapter.items.filter { (it.offList.ifEmpty { it.aiList }).isNotEmpty() }.take(2)
        assertTrue(options.size == 2)
        options.forEach { group ->
            val row = adapter.items.indexOf(group)
            H1Env.waitFor("keyword row") { activity.binding.keywordList.findViewHolderForAdapterPosition(row) != null }
            val holder = activity.binding.keywordList.findViewHolderForAdapterPosition(row) as BaseAdapter<KeywordItem, ItemImgKeywordBinding>.BindingViewHolder
            holder.binding.rvOption.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        assertEquals(activity.getString(R.string.sub_need_upgrade), activity.binding.submitText.text.toString())
    }
}
