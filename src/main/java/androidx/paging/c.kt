package androidx.paging

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aboutai.startgirl2025.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.weldetra.stargirl.databinding.ActivityAiImageBinding
import com.weldetra.stargirl.databinding.ActivityConversationBinding
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.yalantis.ucrop.UCrop
import events.EventListener2
import app.mycard.FeedbackCoroutine
import app.mycard.FeedbackFragment
import app.mycard.ImagePickerDialog
import fragments.ImageUploadFragment
import fragments.PagedListFragment
import intercept.Interceptor2
import intercept.RequestContext
import java.io.IOException
import java.util.concurrent.CountDownLatch
import messaging.IntentHandler
import messaging.MessagingClient
import messaging.TopicMessage
import pages.PagedListPage
import picker.ImagePickerFragment
import app.ui.async.RatePointTask
import saved.SavedStateHolder
import sessions.SessionEvent
import sessions.SessionEvents
import state.StateSaveable
import util.cropImage
import util.getImeHeight
import app.ktx.launchLoading
import app.ktx.loadImage

/**
 * Shared callback that dispatches to [target] depending on [kind].
 */
class c(val target: Any?, val kind: Int) : SuccessContinuation<Any?, Void>, OnCompleteListener<Any?>, EventListener2, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?>, FragmentResultListener, Function<Any?, Any?>, Continuation<Any?, Any?>, Interceptor2, StateSaveable {
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            2 -> {
                // A null bundle counts as the service being unavailable. getResult rethrows a
                // failed task's IOException as it is instead of wrapping it.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The order matters. A registration id wins over an "unregistered" value, and
                // either one wins over an "error" key in the same bundle.
                val str = bundle.getString("registration_id")
                if (str != null) return str
                val unregistered = bundle.getString("unregistered")
                if (unregistered != null) return unregistered
                val err = bundle.getString("error")
                // "RST" gets its own message, so callers can tell a reset apart from other error
                // strings.
                if ("RST" == err) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (err != null) {
                    throw IOException(err)
                }
                bundle.toString()
                Throwable()
                // A bundle with none of the three keys ends the same way as a null bundle.
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            4 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                target as TaskCompletionSource<Any?>
                // A task that neither succeeded nor carries an exception, such as a canceled one,
                // leaves the completion source untouched.
                if (task.isSuccessful) {
                    target.setResult(task.result)
                } else if (task.exception != null) {
                    target.setException(task.exception as Exception)
                }
                return null
            }
        }
    }

    override fun then(result: Any?): Task<Void> {
        result as MessagingClient
        FirebaseMessaging.m
        // The operation is queued before syncIfNeeded runs. The caller gets the enqueue task back,
        // not anything from the sync.
        val task = result.enqueueOperation(TopicMessage("S", target as String))
        result.syncIfNeeded()
        return task
    }

    override fun onComplete(task: Task<Any?>) {
        target as Intent
        IntentHandler.complete(target)
    }

    override fun onRefresh() {
        // Every kind other than 7, 9, 11 and 15 falls through to PagedListFragment, so a new
        // refresh target needs its own branch or the cast fails.
        when (kind) {
            7 -> {
                (target as ChatHisActivity).adapter.refresh()
            }
            9 -> {
                (target as GemsDetailActivity).adapter.refresh()
            }
            11 -> {
                (target as MsgCenterActivity).adapter.refresh()
            }
            15 -> {
                (target as PagedListPage).adapter.refresh()
            }
            else -> {
                (target as PagedListFragment).adapter.refresh()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        target as ConversationActivity
        val imeHeight = (target.binding as ActivityConversationBinding).root.getImeHeight(insets)
        // A positive IME height means the keyboard is showing.
        if (imeHeight > 0) {
            val bottomLayout = (target.binding as ActivityConversationBinding).bottomLayout
            val marginParams = bottomLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The keyboard height includes the navigation bar, which is subtracted from the margin
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= 30) {
                target.getWindowManager().getCurrentWindowMetrics().getWindowInsets()
                    .getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                val resources = target.getResources()
                // The identifier is 0 when the platform has no such dimension, and then nothing is
                // subtracted.
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
            }
            // For example, an IME height of 900 px with a 126 px navigation bar gives a bottom
            // margin of 774 px.
            marginParams.bottomMargin = imeHeight - navigationBarHeight
            bottomLayout.setLayoutParams(marginParams)
        } else {
            // When the keyboard hides, focus is dropped and the margin goes back to 0.
            target.getCurrentFocus()?.clearFocus()
            val bottomLayout2 = (target.binding as ActivityConversationBinding).bottomLayout
            val marginParams2 = bottomLayout2.getLayoutParams() as ViewGroup.MarginLayoutParams
            marginParams2.bottomMargin = 0
            bottomLayout2.setLayoutParams(marginParams2)
        }
        // The root padding stays at zero so only the margin tracks the keyboard. The insets are
        // passed on unchanged.
        view.setPadding(0, 0, 0, 0)
        return insets
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as GenMomentActivity
        val view = View(target)
        view.setBackgroundResource(R.drawable.indicator_moment_card)
        val systemResources = Resources.getSystem()
        val metrics = systemResources.displayMetrics
        // Sizes are converted from dp with the system density and rounded half up. At density
        // 2.75, 26 dp gives 72 px, 3 dp gives 8 px and 2 dp gives 6 px. The activity's own
        // configuration is not consulted.
        val marginParams = ViewGroup.MarginLayoutParams((metrics.density * 26f + 0.5f).toInt(), (Resources.getSystem().getDisplayMetrics().density * 3f + 0.5f).toInt())
        val startResources = Resources.getSystem()
        val startMetrics = startResources.displayMetrics
        val endResources = Resources.getSystem()
        val endMetrics = endResources.displayMetrics
        marginParams.setMargins((startMetrics.density * 2f + 0.5f).toInt(), 0, (endMetrics.density * 2f + 0.5f).toInt(), 0)
        view.setLayoutParams(marginParams)
        tab.setCustomView(view)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            13 -> {
                target as TaskCenterActivity
                val evaluation = result.getBoolean("evaluation")
                if (evaluation) {
                    target.setRateVisible(false)
                    // Nothing launches unless "evaluation" is true. A missing "rate" key falls
                    // back to 1.
                    val rate = result.getInt("rate", 1)
                    launchLoading(target.lifecycleScope, RatePointTask(target, rate, null))
                }
            }
            else -> {
                target as FeedbackFragment
                val evaluation = result.getBoolean("evaluation")
                if (evaluation) {
                    val rate = result.getInt("rate", 1)
                    launchLoading(target.lifecycleScope, FeedbackCoroutine(target, rate, null))
                }
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                return DataSource.Factory.b(target as Function<Any?, Any?>, input as List<Any?>)
            }
            else -> {
                input as SessionEvent
                val json = SessionEvents.SESSION_EVENT_ENCODER.encode(input)
                // The encoded JSON is returned as UTF-8 bytes.
                return json.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            12 -> {
                // Kinds 12, 14 and 21 receive a Boolean, and the image picker opens only when it
                // is true.
                result as Boolean
                target as OrderReportActivity
                if (result) {
                    target.pickImageLauncher.launch("image/*")
                }
            }
            14 -> {
                result as Boolean
                target as UserSettingActivity
                if (result) {
                    target.pickImageLauncher.launch("image/*")
                }
            }
            16 -> {
                result as ActivityResult
                target as AiImageActivity
                // -1 is Activity.RESULT_OK. Any other result code leaves the views untouched.
                if (result.getResultCode() == -1) {
                    (target.binding as ActivityAiImageBinding).imgPhoto.setVisibility(View.GONE)
                    val data = result.getData()
                    if (data != null) {
                        val output = UCrop.getOutput(data)
                        if (output != null) {
                            // A null path is stored as an empty string.
                            target.imagePath = output.path ?: ""
                            (target.binding as ActivityAiImageBinding).imgHead.loadImage(target.imagePath, R.drawable.bg_btn_home)
                        }
                    }
                }
            }
            18 -> {
                val uri = result as Uri?
                target as ImagePickerFragment
                // A null uri means nothing was picked, so nothing is cropped. This kind crops to a
                // circle, while the default kind uses the normal crop shape.
                if (uri != null) {
                    val requireActivity = target.requireActivity()
                    requireActivity.cropImage(target.destUri, uri, circleCrop = true)
                }
            }
            21 -> {
                result as Boolean
                target as ImageUploadFragment
                if (result) {
                    target.pickImageLauncher.launch("image/*")
                }
            }
            else -> {
                val uri = result as Uri?
                target as ImagePickerDialog
                if (uri != null) {
                    val requireActivity = target.requireActivity()
                    requireActivity.cropImage(target.destUri, uri)
                }
            }
        }
    }

    override fun intercept(requestContext: RequestContext): Any? {
        // The stored target is returned without looking at the request context.
        return target
    }

    override fun saveState(bundle: Bundle) {
        (target as SavedStateHolder).delegate.saveState(bundle)
    }
}
