package app.crashlytics

import analytics.AnalyticsListener
import analytics.SavedStateHolder
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppHandle
import breadcrumbs.BreadcrumbHandler
import com.aboutai.startgirl2025.R
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.weldetra.stargirl.databinding.ActivityAiImageBinding
import com.weldetra.stargirl.databinding.ActivityUserSettingBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MyAlbumActivity
import com.weldetra.stargirl.ui.activity.SettingActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import com.yalantis.ucrop.UCrop
import components.DependencyContainer
import components.Interceptor2
import components.QualifiedKey
import connector.AnalyticsConnector
import consent.ConsentInfo
import consent.ConsentPlatform
import download.FileDownloadTask
import heartbeat.HeartBeatConsumer
import heartbeat.HeartBeatController
import app.ktx.loadImage
import app.ktx.preloadImage
import image.ViewUtils
import inject.DeferredValue
import inject.ValueProvider
import instrument.CrashGuard
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import listeners.AvatarLoadCallback
import listeners.ConsentDismissListener
import logging.BlockingEventLogger
import logging.BreadcrumbReceiver
import logging.DirectEventLogger
import messaging.MessagingClient
import messaging.ServiceConnector
import ml.Model
import ml.ModelFiles
import ml.ModelManager
import ml.Tensor
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONArray
import org.json.JSONObject
import pages.ListPage
import pages.PagingPage
import pages.PickerPage
import pages.TabsPage
import platform.UserAgentPublisher
import scheduling.Uploader
import sync.LockGuard
import work.Scheduler

/**
 * One object implements many callback interfaces. Each method casts `target` to the type it
 * expects, and `kind` picks the branch where one interface serves several owners. A mismatched
 * target and kind fails with ClassCastException only when the callback fires.
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) : DeferredValue.Handler,
    EventListener.Factory,
    Function<Any?, Any?>,
    OnSuccessListener<MessagingClient>,
    OnCompleteListener<Any>,
    CanvasCompat.CanvasOperation,
    OnUserEarnedRewardListener,
    LockGuard.Section,
    Scheduler.Action,
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener,
    ConsentInfo.UpdateSuccessListener,
    ActivityResultCallback<Any?>,
    Interceptor2,
    OnApplyWindowInsetsListener,
    FileDownloadTask.Callback {
    /**
     * `target` must be the QualifiedKey of the Executor the controller runs on.
     */
    override fun createComponent(componentContainer: DependencyContainer): Any =
        HeartBeatController(
            componentContainer.get(Context::class.java),
            componentContainer.get(AppHandle::class.java).persistenceKey,
            componentContainer.setOfQualified(QualifiedKey.of(HeartBeatConsumer::class.java)),
            componentContainer.getProvider(UserAgentPublisher::class.java),
            componentContainer.getQualified(target as QualifiedKey<*>) as Executor,
        )

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? =
        DataSource.Factory.a(target as (Any?) -> Any?, input as List<Any?>)

    override fun create(call: Call): EventListener = target as EventListener

    /**
     * Parses the downloaded weights, renames their keys, builds a Model, then gives each task its
     * rule file. Any failure before the Model exists leaves every task without a callback.
     */
    override fun onDownloaded(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelManager.TaskHandler>
        // Weight file: 4-byte little-endian header length, a JSON header of tensor shapes, then little-endian floats.
        val weights: HashMap<String, Tensor>? = run parse@{
            // While ModelFiles is flagged as crashing, parsing is skipped and no task is served.
            if (CrashGuard.isObjectCrashing(ModelFiles::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                // The reported available() count is taken as the whole file size, and exactly that
                // many bytes are read.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Fewer than 4 bytes cannot hold the header length prefix.
                if (available < 4) {
                    return@parse null
                }
                val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength = headerBuffer.int
                // Tensor data starts after the prefix and header. For example, a 20-byte header
                // puts the first tensor at byte 24.
                var offset = headerLength + 4
                if (available < offset) {
                    return@parse null
                }
                val header = JSONObject(String(bytes, 4, headerLength, n7.a_2.b))
                val names = header.names()!!
                val length = names.length()
                val keys = arrayOfNulls<String>(length)
                for (i in 0 until length) {
                    keys[i] = names.getString(i)
                }
                // Offsets are cumulative, so tensors are read in sorted-name order. The writer
                // must lay them out in the same order.
                if (length > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, Tensor>()
                for (i in 0 until length) {
                    val key = keys[i]
                    if (key != null) {
                        val shapeArray: JSONArray = header.getJSONArray(key)
                        val rank = shapeArray.length()
                        val shape = IntArray(rank)
                        // Element count is the product of the dimensions. Shape [2, 3] gives 6
                        // floats, which is 24 bytes.
                        var size = 1
                        for (j in 0 until rank) {
                            shape[j] = shapeArray.getInt(j)
                            size *= shape[j]
                        }
                        val byteCount = size * 4
                        val end = offset + byteCount
                        // Truncated data rejects the whole file. No partial map is returned.
                        if (end > available) {
                            return@parse null
                        }
                        val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                        dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = Tensor(shape)
                        dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                        result[key] = tensor
                        offset = end
                    }
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ModelFiles::class.java, e)
                null
            }
        }
        // Keys listed in Model.keyMapping are renamed and others kept as they are. A key mapped to
        // null drops the whole result.
        val mappedWeights: HashMap<String, Tensor>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, Tensor>()
            val keyMapping: Map<String, String>? = if (!CrashGuard.isObjectCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((originalKey, tensor) in weights) {
                var key = originalKey
                if (keyMapping!!.containsKey(originalKey)) {
                    key = keyMapping[originalKey] ?: return@rename null
                }
                result[key] = tensor
            }
            result
        }
        // A constructor exception also yields null, which skips every task.
        val model: Model? = if (mappedWeights != null) {
            try {
                Model(mappedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            // Each task needs its rule file in the model directory, named from its useCase and
            // versionId.
            for (slave in slaves) {
                val ruleFileName = android.support.v4.media.b_2.l(
                    StringBuilder().append(slave.useCase).append('_'), "_rule", slave.versionId
                )
                val onRuleReady = androidx.privacysandbox.ads.adservices.java.internal.a_2(8, slave, model)
                val ruleFile = File(ModelFiles.getModelDir(), ruleFileName)
                val assetUri = slave.assetUri
                // The file is downloaded only when it is missing and the task has an asset URI.
                // The download then delivers it, so `continue` avoids a second delivery.
                if (assetUri != null && !ruleFile.exists()) {
                    FileDownloadTask(assetUri, ruleFile, onRuleReady).execute()
                    continue
                }
                onRuleReady.onDownloaded(ruleFile)
            }
        }
    }

    /**
     * Kind 0 hands the resolved crash component to the proxy. Every other kind wires analytics
     * into the holder.
     */
    override fun onAvailable(provider: ValueProvider) {
        when (kind) {
            0 -> {
                val proxy = target as CrashComponentProxy
                val component = provider.get() as CrashComponent
                proxy.component.set(component)
            }
            else -> {
                val holder = target as SavedStateHolder
                val connector = provider.get() as AnalyticsConnector
                val directLogger = DirectEventLogger(connector)
                val listener = AnalyticsListener()
                // The "crash" registration is tried only when "clx" returns null. If both are
                // null, no breadcrumb receiver or event logger is installed.
                val handle = connector.registerListener("clx", listener)
                if ((handle ?: connector.registerListener("crash", listener)) != null) {
                    val receiver = BreadcrumbReceiver()
                    val blockingLogger = BlockingEventLogger(directLogger, TimeUnit.MILLISECONDS)
                    // Locking on the holder makes readers see the receiver and the logger set
                    // together.
                    synchronized(holder) {
                        val iterator = holder.handlers.iterator()
                        // Each iteration overwrites `receiver.handler`, so the last handler in the
                        // holder is the one kept.
                        while (iterator.hasNext()) {
                            receiver.handler = iterator.next() as BreadcrumbHandler
                        }
                        listener.breadcrumbReceiver = receiver
                        listener.originLogger = blockingLogger
                        holder.breadcrumbSource = receiver
                        holder.eventLogger = blockingLogger
                    }
                }
            }
        }
    }

    /**
     * Only the event store cleanup matters here; the result is always null.
     */
    override fun execute(): Any? {
        (target as Uploader).eventStore.cleanUp()
        return null
    }

    override fun onActivityResult(result: Any?) {
        val owner = target
        when (kind) {
            // A resultCode of -1 is Activity.RESULT_OK. A cancel, a missing intent or a missing
            // crop output leaves the avatar unchanged.
            12 -> {
                val activityResult = result as ActivityResult
                val activity = owner as UserSettingActivity
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val output = UCrop.getOutput(data)
                        if (output != null) {
                            activity.avatarUri = output
                            val avatarView = (activity.binding as ActivityUserSettingBinding).ivAvatar
                            avatarView.loadImage(output, R.drawable.avatar_info, AvatarLoadCallback.INSTANCE)
                            activity.onAvatarChanged()
                        }
                    }
                }
            }
            else -> {
                // The Uri is null when the picker returns nothing. onPicked runs in the page's
                // lifecycle scope, so it is cancelled with the page.
                val uri = result as Uri?
                val page = owner as PickerPage
                page.lifecycleScope.launch {
                    page.onPicked(uri)
                }
            }
        }
    }

    /**
     * While the keyboard shows, the bottom layout sits 10dp above it. The navigation bar height is
     * subtracted because the root padding set below already covers it. At density 2.5, a 800px
     * keyboard and a 120px bar, the margin is 800 + 25 - 120 = 705.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as AiImageActivity
        val root = (activity.binding as ActivityAiImageBinding).root
        val keyboardHeight = ViewUtils.keyboardHeight(root, insets)
        if (keyboardHeight > 0) {
            val bottomLayout: View = (activity.binding as ActivityAiImageBinding).clBottomLayout
            val params = bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Adding 0.5 before truncation rounds dp to the nearest pixel: 10 * 2.5 + 0.5 = 25.5,
            // which gives 25.
            val margin = keyboardHeight + (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= 30) {
                activity.windowManager.currentWindowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                val resources = activity.resources
                // Before API 30 the system dimen is read instead. A missing resource counts as 0.
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
            }
            params.bottomMargin = margin - navigationBarHeight
            bottomLayout.layoutParams = params
        } else {
            // With the keyboard gone, focus is cleared and the plain 10dp margin is restored.
            val currentFocus = activity.currentFocus
            currentFocus?.clearFocus()
            val bottomLayout: View = (activity.binding as ActivityAiImageBinding).clBottomLayout
            val params = bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            bottomLayout.layoutParams = params
        }
        val bottom = if (Build.VERSION.SDK_INT >= 30) {
            activity.windowManager.currentWindowMetrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            val resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
        }
        // Padding is applied in both branches, and the insets are returned unconsumed.
        v.setPadding(0, 0, 0, bottom)
        return insets
    }

    /**
     * The bind request completes with null whatever the task outcome.
     */
    override fun onComplete(task: Task<Any>) {
        (target as ServiceConnector.BindRequest).taskCompletion.trySetResult(null)
    }

    /**
     * `position` must index the titles list of the chosen owner.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = target
        when (kind) {
            // Kind 9 uses a 26x3dp indicator view with 2dp on each side instead of text.
            9 -> {
                val activity = owner as ConversationActivity
                val indicator = View(activity)
                indicator.setBackgroundResource(R.drawable.indicator_moment_card)
                val params = ViewGroup.MarginLayoutParams(
                    (26 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                    (3 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                )
                val spacing = 2f
                params.setMargins(
                    (Resources.getSystem().displayMetrics.density * spacing + 0.5f).toInt(), 0,
                    (spacing * Resources.getSystem().displayMetrics.density + 0.5f).toInt(), 0,
                )
                indicator.layoutParams = params
                tab.customView = indicator
            }
            15 -> {
                val activity = owner as AiTaskActivity
                tab.text = activity.viewModel.tabTitles[position]
            }
            else -> {
                val page = owner as TabsPage
                tab.text = page.titles[position]
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        ConsentPlatform.showFormIfRequired(target as SettingActivity, ConsentDismissListener())
    }

    /**
     * The adapter to refresh depends on `kind`. Any kind other than 10 or 17 is treated as a
     * PagingPage.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> (target as MyAlbumActivity).adapter.refresh()
            17 -> (target as ListPage).adapter.refresh()
            else -> (target as PagingPage).adapter.refresh()
        }
    }

    override fun onSuccess(result: MessagingClient) {
        if ((target as FirebaseMessaging).f.b()) {
            result.startTopicSync()
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as Ref.BooleanRef).element = true
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }
}
