/*
 * One function object dispatches on the integer target to many UI callbacks. instance is the bound
 * receiver, cast to the type each branch expects, and p1 is the call's argument. If target and
 * instance type don't match, the cast throws a ClassCastException. Branches 2 and 4 return a
 * computed value and all others return Unit.
 */
package app.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseActionRunner
import app.base.BaseActivity
import app.base.LoginRedirectAction
import app.chat.ChatMessage
import app.chat.id
import app.dialog.CommonDialogBuilder
import app.dialog.DailyCheckDialog
import app.dialog.GemsTypeDialog
import app.ktx.showToast
import app.ui.async.collectOrderReport
import app.user.ChatResult
import com.aboutai.startgirl2025.R
import com.google.gson.Gson
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.ChattingMsg
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.MsgDetailActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog
import kotlinx.coroutines.launch

class BranchClickHandler(private val instance: Any, private val target: Int) :
        (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (target) {
            0 -> {
                // Copies the chat message's role details into the cache entry in place. A null or
                // false isCollect becomes 0 and true becomes 1. hasChatMode is true only when
                // chatModel is non-null and non-empty.
                val target = p1 as RoleCache
                val targetInstance = instance as ChattingMsg
                target.apply {
                    avatar = targetInstance.avatar.url
                    intimacyValue = targetInstance.intimacyValue
                    scenario = targetInstance.scenario
                    name = targetInstance.name
                    cardNum = targetInstance.cardNum
                    personality = targetInstance.personality
                    point = targetInstance.point
                    gender = targetInstance.gender
                    isCollect = if (targetInstance.isCollect == true) 1 else 0
                    background = targetInstance.backgroundImg
                    hasChatMode = !targetInstance.chatModel.isNullOrEmpty()
                    chatName = targetInstance.chatName
                    chatGender = targetInstance.chatGender
                    chatDec = targetInstance.chatDec
                    userName = targetInstance.userInfo.name
                    userId = targetInstance.userInfo.id
                }
                // Tags are stored as a JSON string that Gson builds from tagList, not as a list.
                target.roleTag = Gson().toJson(targetInstance.tagList)
            }

            1 -> {
                (p1 as CommonDialogBuilder).apply {
                    val host = instance as BaseActivity<*>
                    // Builds a non-cancelable banned-account dialog. The left button is set
                    // directly on params and the right one goes through setRightButton.
                    setCancelable(false)
                    config.bodyText = host.getString(R.string.account_banned)
                    config.leftConfig = CommonDialogBuilder.ButtonConfig(host.getString(R.string.sure), LoginRedirectAction(host, this))
                    setRightButton(host.getString(R.string.mine_contact_us), BaseActionRunner(0, host, this))
                }
            }

            2 -> {
                // IntRange bounds are inclusive, so "hello" with 1..3 yields "ell". A range past
                // the end throws.
                return (instance as CharSequence).substring(p1 as IntRange)
            }

            3 -> {
                (instance as Function1<ChatResult, Unit>).invoke(p1 as ChatResult)
            }
            4 -> {
                // Two messages match when their ids are equal, whatever their other fields are.
                return (p1 as ChatMessage).id == (instance as ChatMessage).id
            }
            5 -> {
                p1 as Pair<Int, String>
                instance as GemsDetailActivity
                // The pair's first value becomes the view model's type before the refresh, so the
                // reloaded pages use the new type.
                instance.filter = p1
                instance.binding.type.text = p1.second
                instance.viewModel.type = instance.filter.first
                instance.adapter.refresh()
            }
            6 -> {
                val activity = instance as GenMomentActivity
                val intent = Intent(activity, ReportActivity::class.java)
                // The activity's botId is passed to ReportActivity under the id extra key it reads.
                intent.putExtras(bundleOf("id" to activity.botId))
                activity.startActivity(intent)
            }

            7 -> {
                val activity = instance as InviteActivity
                val inviteCode = activity.inviteCode
                val copy = activity.resources.getString(R.string.copy_success)
                // Nothing is copied when the invite code is null or empty, and the toast is
                // skipped if the success string is empty.
                if (!TextUtils.isEmpty(inviteCode)) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                    val clip = ClipData.newPlainText("label", inviteCode)
                    (clipboard as ClipboardManager).setPrimaryClip(clip)
                    if (!copy.isNullOrEmpty()) {
                        Toast.makeText(activity, copy, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            8 -> {
                val activity = instance as MsgDetailActivity
                activity.reload()
            }

            9 -> {
                instance as OrderReportActivity
                // Checks run in order. An empty order number is reported first, then a null or
                // empty adapter item list. Only when both are present is the dialog shown and the
                // collector launched in lifecycleScope, which cancels it when the activity is
                // destroyed.
                if (TextUtils.isEmpty(instance.binding.inputNumber.text.toString())) {
                    instance.getString(R.string.order_num_is_empty).showToast()
                } else {
                    if (instance.adapter?.items.isNullOrEmpty()) {
                        instance.getString(R.string.order_scr_is_empty).showToast()
                    } else {
                        instance.showDialog(true)
                        instance.lifecycleScope.launch { instance.collectOrderReport() }
                    }
                }
            }

            10 -> {
                val dialog = instance as DailyCheckDialog
                dialog.dismiss()
            }
            //GemsRecordPickerDialog.kt
            11 -> {
                val dialog = instance as GemsRecordPickerDialog
                // Any Number is accepted and converted with toInt, so a Long month also works and
                // a Double is truncated.
                dialog.selectedMonth = (p1 as Number).toInt()
            }
            else -> {
                val dialog = instance as GemsTypeDialog
                // Any target not matched above, including negative ones, lands here and dismisses
                // without a state-loss check.
                dialog.dismissAllowingStateLoss()
            }
        }
        return Unit
    }
}
