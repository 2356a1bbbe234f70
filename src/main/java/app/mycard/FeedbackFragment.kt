/*
 * The Mine tab: the profile header with the gem balance, the shortcut entries and the menu list.
 * Menu taps go to ClickActionHandler by MineData type; the rating result claims its reward through
 * FeedbackCoroutine.
 */
package app.mycard

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.click.onClick
import app.ktx.loadImage
import app.ui.adapter.MineAdapter
import app.ui.async.ClickActionHandler
import app.user.UserManager
import app.user.UserManager.observeUser
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.MineData
import com.weldetra.stargirl.databinding.FragmentMineBinding

class FeedbackFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Built on first access, which is initView handing it to the list.
     */
    val adapter by lazy { MineAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        // Types 0-7: AI tasks, gender filter, message center, gems records, share, rate, contact,
        // chat-history downloads.
        adapter.setItems(
            listOf(
                R.string.mine_ai_task, R.string.mine_gender_filter, R.string.msg_center,
                R.string.mine_gems_records, R.string.action_share, R.string.action_review,
                R.string.mine_contact_us, R.string.action_download_chat,
            ).mapIndexed { type, text ->
                MineData(type = type, pngId = R.drawable.placeholder_image, stringId = text)
            }.filter { it.isShowItem }
        )
        // A new ClickActionHandler is made for each tap with the tapped MineData; the listener's
        // second argument is ignored.
        adapter.itemClickListener = { data, _ -> ClickActionHandler(this, 2).invoke(data, Unit) }
        // Registered with this fragment as lifecycle owner, so the listener is dropped when the
        // fragment is destroyed and only results delivered while it is started reach it.
        parentFragmentManager.setFragmentResultListener("evaluation", this, androidx.paging.c(this, 14))

        // Each handler class serves several views, told apart by the index passed along with the
        // fragment.
        binding.headImage.onClick(SettingsMenuClick(this, 0))
        binding.txtEditInfo.onClick(NavigationClickHandler(this, 1))
        binding.rlGems.onClick(SettingsMenuClick(this, 1))
        binding.imgSetting.onClick(SettingsMenuClick(this, 2))
        binding.lifetimeLayout.onClick(NavigationClickHandler(this, 0))
        binding.txtTaskCenter.onClick(NavigationClickHandler(this, 2))
        binding.txtMyRole.onClick(MyBotAlbumClickHandler(this, 0))
        binding.txtMyCard.onClick(MyBotAlbumClickHandler(this, 1))
        binding.txtAiImage.onClick(MenuClickHandler(this, 0))
        binding.txtSign.onClick(MenuClickHandler(this, 2))

        observeUser {
            binding.txtNickName.text = it.name
            // The ID prefix is fixed text here, not a string resource, so it is not translated.
            binding.txtUserId.text = "ID: ${it.id}"
            // The gem balance shown is the user's point field.
            binding.txtGemsNum.text = it.point.toString()
            binding.headImage.loadImage(it.headImg, R.drawable.avatar_info)
            // Status 2 is the lifetime membership.
            binding.icLifetimeFlag.isVisible = it.status == 2
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh user data each time the tab returns to the front.
        UserManager.refreshUser()
    }

    companion object {
        /**
         * Wraps the text in a plain-text ACTION_SEND; the fragment starts it, while the activity
         * only supplies the chooser title.
         */
        fun shareText(fragment: FeedbackFragment, activity: FragmentActivity, text: String?) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            // Going through createChooser makes the app picker show every time, even when a
            // default share app is set.
            fragment.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_app)))
        }
    }
}
