/*
 * Two-argument callback shared by three screens, where mode decides how target is cast and what
 * the arguments mean. Mode 0 reads them as an email and a password for login, mode 1 as a search
 * keyword, and any other mode as a MineData whose type picks a menu action in the feedback
 * fragment. The casts are unchecked, so each mode must be paired with the matching target and
 * argument types or a ClassCastException follows.
 */
package app.ui.async

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core.AppContext
import app.dialog.RateDialog
import app.dialog.GenderFilterDialog
import app.ktx.launchLoading
import app.mycard.FeedbackFragment
import app.mycard.MineInviteCodeCoroutine
import app.prefs.LocalData
import app.viewmodel.ClickHandler
import com.weldetra.stargirl.bean.MineData
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import kotlinx.coroutines.launch

class ClickActionHandler(private val target: Any, private val mode: Int) :
	Function2<Any, Any, Unit> {
	override fun invoke(first: Any, second: Any) {
		when (mode) {
			0 -> {
				val email = first as String
				val pwd = second as String
				val activity = target as LoginActivity
				// While a login job is still active, a repeat click launches LoginEmailJoiner
				// rather than sending a second request.
				if (activity.loginTask?.isActive == true) {
					activity.lifecycleScope.launch { activity.joinEmailLogin() }
					return
				}
				val loginTask = activity.lifecycleScope.launch { activity.requestEmailLogin(email, pwd) }
				loginTask.invokeOnCompletion(
					{ ClickHandler(activity, 5)(it) }
				)
				// Stored so the active check above can see it; ClickHandler mode 5 runs when this
				// job completes.
				activity.loginTask = loginTask
			}
			1 -> {
				val keyword = first as String
				val activity = target as SearchActivity
				activity.binding.input.setText(keyword)
				SearchActivity.submitSearch(activity)

			}
			else -> {
				val mineData = first as MineData
				val fragment = target as FeedbackFragment
				// The type checks are separate ifs, but each type value matches at most one
				// branch.
				if (mineData.type == 0) {
					fragment.startActivity(Intent(fragment.context, AiTaskActivity::class.java).apply {
						putExtras(bundleOf())
					})
				}
				if (mineData.type == 1) {
					// Types 1 and 7 both clear the first-gender-filter flag in memory and in
					// preferences before acting.
					LocalData.firstGenderFilter = false
					LocalData.prefs.edit { putBoolean("first_gender_filter", false) }
					val task = GenderFilterDialog()
					task.showDialog(fragment.parentFragmentManager)
				}
				if (mineData.type == 2) {
					fragment.startActivity(Intent(fragment.context, MsgCenterActivity::class.java).apply {
						putExtras(bundleOf())
					})
				}
				if (mineData.type == 3) {
					fragment.startActivity(
						Intent(
							fragment.context,
							GemsDetailActivity::class.java
						).apply {
							putExtras(bundleOf())
						}
					)
				}
				if (mineData.type == 4) {
					// With no share text yet, the invite-code coroutine runs under a loading
					// indicator; otherwise the text is copied to the clipboard and passed to
					// FeedbackFragment.shareText.
					if (LocalData.shareData?.shareContent.isNullOrEmpty()) {
						fragment.lifecycleScope.launchLoading(
							MineInviteCodeCoroutine(fragment)
						)
					} else {
						val clipboard =
							AppContext.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
						val clip = ClipData.newPlainText(
							"label",
							LocalData.shareData?.shareContent
						)

						if (!TextUtils.isEmpty(LocalData.shareData?.shareContent)) {
							clipboard.setPrimaryClip(clip)
						}
						FeedbackFragment.shareText(
							fragment,
							fragment.requireActivity(),
							LocalData.shareData?.shareContent
						)
					}
				}
				if (mineData.type == 5) {
					// Registers an empty listener for the evaluation result, tied to the
					// fragment's lifecycle, before showing the rate dialog.
					fragment.parentFragmentManager.setFragmentResultListener("evaluation",
						fragment,
						androidx.paging.c(fragment, 14))
					val task = RateDialog()
					task.showDialog(fragment.parentFragmentManager)
				}
				if (mineData.type == 6) {
					// A missing contact URL does nothing; any error from parsing the link or
					// starting the view intent, such as no app handling it, is swallowed.
					try {
						LocalData.systemInfo?.contactUrl?.let {
							val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(it))
							intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							fragment.startActivity(intent2)
						}
					} catch (e: Throwable) {
					}
				}
				if (mineData.type == 7) {
					LocalData.firstGenderFilter = false
					LocalData.prefs.edit { putBoolean("first_gender_filter", false) }
					fragment.startActivity(
						Intent(
							fragment.context,
							ChatHisActivity::class.java
						).apply {
							putExtras(bundleOf())
						}
					)
				}
			}
		}
	}
}
