/*
 * Routes two-argument UI callbacks to different screens according to a fixed kind number. The kind
 * picks one branch, and each branch casts both arguments and the target to the types that branch
 * expects. Any kind not listed, such as 4 or -1, runs the model-selection branch.
 */
package app.jalrinia

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.DailyCheckDialog
import app.dialog.GemsDialog
import app.dialog.InviteDialog
import app.dialog.RateDialog
import app.ktx.loadImage
import app.ktx.preloadImage
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.LocalData
import app.ui.async.InviteCodeStartJob
import app.ui.async.RatePointTask
import app.ui.async.ProductPurchaseContinuation
import app.ui.async.SharePointTask
import app.ui.async.TaskCenterShareJob
import com.weldetra.stargirl.bean.ModelDetail
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.data.Task
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

/**
 * Two-argument callback; [kind] selects the action and [target] is the list or activity it acts on.
 */
class UiActionHandler(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {
    /**
     * The casts throw ClassCastException when a caller passes arguments that do not match the
     * branch for this kind.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                // For example, arguments 2024 and 3 set year 2024 and month 3 before the label is
                // built.
                val tvYear = (p1 as Number).toInt()
                val tvMonth = (p2 as Number).toInt()
                val activity = target as GemsDetailActivity
                activity.year = tvYear
                activity.month = tvMonth
                activity.binding.time.text = "${activity.year}-${
                    activity.month.toString().padStart(2, '0')
                }"
                // The view model gets the same period before refresh(), so anything the refresh
                // reads from it already holds the new year and month.
                activity.viewModel.year = activity.year
                activity.viewModel.month = activity.month
                activity.adapter.refresh()
            }
            2 -> {
                val product = p1 as Product
                (p2 as Number).toInt()
                val activity = target as MyGemsActivity
                // The purchase runs in the activity's lifecycleScope, so it ends when the activity
                // is destroyed.
                activity.lifecycleScope.launchLoading { ProductPurchaseContinuation(activity, product).run() }
            }
            3 -> {
                val task = p1 as Task
                (p2 as Number).toInt()
                val activity = target as TaskCenterActivity
                // An action string not listed below matches no branch and does nothing.
                when (task.action) {
                    "ad_buy_page" -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                MyGemsActivity::class.java
                            ).apply { putExtras(bundleOf()) })
                    }
                    "share" -> {
                        val data = LocalData.shareData
                        // If share data is cached, its image is loaded first and SharePointTask
                        // runs. Otherwise TaskCenterShareJob runs, presumably to fetch that data
                        // first.
                        if (data != null) {
                            preloadImage(data.shareContent)
                            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, data.shareContent), null))
                            activity.lifecycleScope.launchLoading { SharePointTask(activity).run() }
                        } else {
                            activity.lifecycleScope.launchLoading { TaskCenterShareJob(activity).run() }
                        }
                    }
                    "invite" -> {
                        val data = LocalData.shareData
                        // A missing shareData and an empty inviteCode both read as empty here. The
                        // two cases are separated below.
                        if ((data?.inviteCode ?: "").isNotEmpty()) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    InviteActivity::class.java
                                ).apply { putExtras(bundleOf()) })
                        } else {
                            // With no data at all, the code is fetched. With data whose inviteCode
                            // is "", only the failure toast is shown.
                            if (data == null) {
                                activity.lifecycleScope.launchLoading { InviteCodeStartJob(activity).run() }
                            } else {
                                activity.getString(com.aboutai.startgirl2025.R.string.invite_code_failure).showToast()
                            }
                        }
                    }
                    "evaluation" -> {
                        // The listener is registered before the dialog is shown and is tied to the
                        // activity's lifecycle, so the "evaluation" result from RateDialog is
                        // delivered while the activity is active.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "evaluation",
                            activity
                        ) { _, result ->
                            // Nothing launches unless "evaluation" is true; a missing "rate" falls back to 1.
                            if (result.getBoolean("evaluation")) {
                                val rate = result.getInt("rate", 1)
                                activity.lifecycleScope.launchLoading { RatePointTask(activity, rate).run() }
                            }
                        }
                        RateDialog().showDialog(activity.supportFragmentManager)
                    }
                    "sign_in" -> {
                        DailyCheckDialog().showDialog(activity.supportFragmentManager)
                    }
                    "ad_normal" -> {
                        GemsDialog().showDialog(activity.supportFragmentManager)
                    }
                    "enter_code" -> {
                        InviteDialog().also {
                            it.onSuccess = { activity.loadTasks(false) }
                        }.showDialog(activity.supportFragmentManager)
                    }
                    "ad_chat_page" -> {
                        // The "page" extra of 2 is passed to MainActivity in the intent's extras.
                        activity.startActivity(
                            Intent(
                                activity,
                                MainActivity::class.java
                            ).apply { putExtras(bundleOf("page" to 2)) })
                    }
                }
            }
            else -> {
                // This is the fallback for every kind other than 1 to 3.
                val detail = p1 as ModelDetail
                (p2 as Number).toInt()
                val activity = target as AiImageActivity
                activity.modelCode = detail.value

                val front = activity.adapter
                // The second selection position is written only when it is not already 0.
                if (front.selectedPosition2 != 0) {
                        front.selectedPosition2 = 0
                    }

                val styles = detail.styleList
                // With an empty style list, selectedModel keeps its previous value. For a first
                // style with value "x" and weight 0.5, it becomes ("x", 0.5).
                if (styles.isNotEmpty()) {
                    activity.selectedModel = styles[0].value to (styles[0].weight)
                }
                // The adapter receives the list even when it is empty, which clears the shown
                // styles.
                activity.adapter.setItems(styles)
            }
        }
    }
}
