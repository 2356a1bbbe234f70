/*
 * Runs one of fourteen small UI and data actions, chosen by an integer kind, against a stored
 * target object, so a single callback class can stand in for many lambdas. Each branch casts
 * target, and the argument where it is used, to the type it expects, so a mismatched pairing fails
 * with a ClassCastException. Only kind 2 returns a meaningful value, a Boolean match result, and
 * every other branch returns Unit. Kinds 12 and above go through a nested when, and any kind above
 * 13 falls to the GemsTypeDialog branch.
 */
package app.viewmodel

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import okhttp3.Call as CancellableCall
import app.chat.ChatMessage
import app.chat.id
import app.dialog.DailyCheckDialog
import app.dialog.DoubleSignInCoroutine
import app.dialog.FixPasswordDialog
import app.dialog.GemsDialog
import app.dialog.GemsTypeDialog
import app.ktx.launchLoading
import app.ktx.showToast
import app.ui.async.MsgCenterDeleteCoroutine
import com.aboutai.startgirl2025.R
import com.google.gson.Gson
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.ChattingMsg
import com.weldetra.stargirl.data.UserInfo
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.LanguageSetActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [kind] selects the action performed on [target].
 */
class UiActionLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The argument must have the type the chosen kind expects; kinds 3, 4, 5, 7, 8, 9, 10 and 11
     * ignore it entirely.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Copies the chat's role profile into the RoleCache passed in, field by field,
                // mutating that entry while the target ChattingMsg is only read.
                val cache = arg as RoleCache
                val chat = target as ChattingMsg
                cache.avatar = chat.avatar.url
                cache.intimacyValue = chat.intimacyValue
                cache.scenario = chat.scenario
                cache.name = chat.name
                cache.cardNum = chat.cardNum
                cache.personality = chat.personality
                cache.point = chat.point
                cache.gender = chat.gender
                // The cache stores the collected flag as an int, 1 for collected and 0 otherwise.
                cache.isCollect = if (chat.isCollect) 1 else 0
                cache.background = chat.backgroundImg
                val chatModel = chat.chatModel
                // A null chat model and an empty one both record hasChatMode as false.
                cache.hasChatMode = chatModel != null && chatModel.isNotEmpty()
                cache.chatName = chat.chatName
                cache.chatGender = chat.chatGender
                cache.chatDec = chat.chatDec
                val userinfo = chat.userInfo
                cache.userName = userinfo.name
                cache.userId = userinfo.id
                // Tags are stored as a JSON string written by Gson, so readers must parse it back.
                cache.roleTag = Gson().toJson(chat.tagList)
            }

            // The throwable is only cast and never inspected, so any failure cancels the call held
            // in target; a null argument fails the cast before the cancel runs.
            1 -> (arg as Throwable)
                .run {
                    (target as CancellableCall).cancel()
                }






            2 -> {
                arg as ChatMessage
                // Two messages match only when both id and direction agree, so a sent message with
                // id 7 and a received one with id 7 give false.
                return arg.id == (target as ChatMessage).id && arg.isSendMsg == target.isSendMsg
            }







            3 -> {
                val picker = GemsRecordPickerDialog().apply {
                    val target = target as GemsDetailActivity
                    // The picker opens on the activity's current year and month and reports the
                    // chosen date back through the activity's onDateSelected.
                    arguments = bundleOf("year" to target.year, "month" to target.month)
                    onDateSelected = app.jalrinia.UiActionHandler(target, 1)
                }
                picker.showDialog((target as GemsDetailActivity).supportFragmentManager)
            }


            4 -> (target as InviteActivity)
                .goBack()

            5 -> (target as LanguageSetActivity)
                .goBack()
            6 -> (target as MsgCenterActivity)
                .run {
                    // The argument is read as a number and narrowed to Int, so 3L becomes 3, then
                    // passed with the activity to the delete coroutine launched through
                    // launchLoading on the activity's lifecycle scope.
                    lifecycleScope.launchLoading { MsgCenterDeleteCoroutine(this@run, (arg as Number).toInt()) }
                }

            7 -> (target as SearchActivity)
                .backPressedCallback
                .run {
                    // Back handling runs only while the callback is enabled, so a disabled
                    // callback makes this a no-op.
                    if (isEnabled) {
                        handleOnBackPressed()
                    }
                }


            8 -> {
                val target = target as AiDownloadActivity
                // When the lazily held task data is null, nothing is started.
                val editData = target.taskData
                if (editData != null) {
                    val intent = Intent(target, AiImageActivity::class.java).apply {
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing AiImageActivity in
                        // the task and drops the activities above it, instead of stacking a new
                        // copy.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtras(bundleOf("ai_img_edit_data" to editData))
                    }
                    target.startActivity(intent)
                }
            }

            9 -> (target as AiTaskActivity)
                .goBack()

            10 -> (target as DailyCheckDialog)
                .run {
                    // Status -1 and status 1 only show a toast; any other value launches the
                    // double sign-in coroutine on the dialog's lifecycle scope.
                    when (status) {
                        -1 -> showToast(getString(R.string.network_poor_try_again))
                        1 -> showToast(getString(R.string.daily_bonus_claimed))
                        else -> lifecycleScope.launch { DoubleSignInCoroutine(this@run).run() }
                    }
                }

            11 -> (target as FixPasswordDialog)
                .dismissAllowingStateLoss()

            else -> when (kind) {
                12 -> {
                    (target as GemsDialog).binding.gemsNumText
                        .run {
                            arg as UserInfo
                            // The gem count shown is the user's point value rendered as text.
                            setText(arg.point.toString())
                        }
                }
                13 -> {
                    // The selected year is always recorded, but the month list is reset to
                    // monthList only when that year equals the picker's current year; otherwise
                    // the adapter keeps its items.
                    val year = (arg as Number).toInt()

                    val picker = target as GemsRecordPickerDialog
                    picker.selectedYear = year
                    if (year == picker.currentYear) {
                        picker.monthAdapter.setItems(picker.monthList)
                    }

                }

                else -> (target as GemsTypeDialog)
                    .run {
                        // Unchecked cast, so the argument must be a Pair of Int and String; this
                        // branch also catches every kind above 13.
                        selection = arg as Pair<Int, String>
                    }
            }
        }
        // Every branch except kind 2 ends here.
        return Unit
    }
}

private val ChatMessage.isSendMsg get() = isSendMsg()
