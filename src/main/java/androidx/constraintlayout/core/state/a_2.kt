package androidx.constraintlayout.core.state

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.Supplier
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.crashlytics.f_2
import app.crashlytics.j_2

import app.aiimage.callbacks.DownloadImagesCoroutine
import app.base.BaseDialog
import billing.BillingManager
import billing.PurchasesUpdatedTask
import app.mycard.ImagePickerDialog
import dialog.SmartCreatingDialog
import fragment.ImagePickerFragment
import fragment.PagedFeedFragment
import fragment.PagedListFragment
import fragment.SmartCreateFragment
import fragment.TabPagerFragment
import ktx.cropImage
import ktx.imeBottomInset
import app.ktx.launchLoading
import app.core.AppContext

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weldetra.stargirl.databinding.DialogSmartCreatingBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.CreatorActivity
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

import d3.a0_2
import d3.c0_2
import d3.d0_2
import d3.e0_2
import d3.g0_2
import d3.g_2
import d3.h0_2
import d3.i0_2
import d3.k_2
import d3.l0_2
import d3.n0_2
import d3.o_2
import d3.r0_2
import d3.r_2
import d3.s0_2
import d3.u_2
import d3.w_2

import e1.j0_2
import e1.z_2

import e3.n_2

import f2.m_2

import h2.b_2

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import k3.i_2

import p7.e1_2
import p7.h_2

import s2.e

import x2.d
import x2.q_2
import x2.s_2

/**
 * Shared callback implementation: [a] selects which behaviour runs against the captured object [b].
 */
class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Interpolator,
        Supplier<Any?>,
        CanvasCompat.CanvasOperation,
        Continuation<Any?, Any?>,
        WebDialog.b_2,
        b_2.a_2<Any?>,
        z_2.a_2,
        PurchasesUpdatedListener,
        ActivityResultCallback<Any?>,
        SwipeRefreshLayout.OnRefreshListener,
        OnApplyWindowInsetsListener,
        TabLayoutMediator.TabConfigurationStrategy,
        FragmentResultListener,
        d<Any?> {

    /**
     * b must be a String here; any other captured object fails the cast.
     */
    override fun getInterpolation(v: Float): Float {
        return Transition.d(b as String, v)
    }

    /**
     * Returns the density-scaled maximum fling velocity in pixels per second.
     */
    override fun get(): Any? {
        val configuration = b as ViewConfiguration
        return configuration.scaledMaximumFlingVelocity
    }

    /**
     * Mode 6 returns A() from a g2.c store. Every other mode treats b as an m_2, calls
     * c.a(context, 1) once for each entry from b.p(), and returns null.
     */
    override fun execute(): Any? {
        if (a == 6) {
            val store = b as g2.c
            return store.A()
        }
        val initializer = b as m_2
        val contexts = initializer.b.p()
        for (context in contexts) initializer.c.a(context, 1)
        return null
    }

    /**
     * Builds the Crashlytics core from components in the container. Returns null when the app's
     * own package info cannot be read.
     */
    override fun a(container: s_2): Any? {
        val app = container.a(e::class.java)
        val nativeComponentProvider = container.h(a3.a_2::class.java)
        val analyticsProvider = container.h(u2.a_2::class.java)
        val installations = container.a(w3.e::class.java)
        val remoteConfigProvider = container.h(g4.a_2::class.java)
        // app.a() runs before app.a and app.c_3 are read.
        app.a()
        val context = app.a
        val packageName = context.packageName
        val fileStore = i3.d(context)
        val dataCollectionArbiter = i0_2(app)
        val idManager = n0_2(context, packageName, installations, dataCollectionArbiter)
        val nativeComponentDeferred = a3.d(nativeComponentProvider)
        val analyticsDeferred = z2.a_2(analyticsProvider)
        val exceptionExecutor = l0_2.a("Crashlytics Exception Handler")
        val sessionSubscriber = k_2(dataCollectionArbiter, fileStore)
        val subscriberName = i4.b_2.a_2.CRASHLYTICS
        val dependency = i4.a_2.a(subscriberName)
        // Only the first session subscriber is registered. If one is already set, this one is
        // dropped and dependency.a is not completed a second time.
        if (dependency.b != null) {
            Objects.toString(subscriberName)
        } else {
            dependency.b = sessionSubscriber
            Objects.toString(subscriberName)
            dependency.a.a(null)
        }
        val remoteConfigDeferred = j_2(remoteConfigProvider)
        val breadcrumbSource = androidx.core.view.inputmethod.a_2(analyticsDeferred, 21)
        val analyticsEventLogger = androidx.paging.c(analyticsDeferred, 23)
        val core = d0_2(
            app,
            idManager,
            nativeComponentDeferred,
            dataCollectionArbiter,
            breadcrumbSource,
            analyticsEventLogger,
            fileStore,
            exceptionExecutor,
            sessionSubscriber,
            remoteConfigDeferred
        )
        app.a()
        val googleAppId = app.c_3.b
        // The mapping file id resource is tried first. The legacy build id name is used only when
        // the first lookup returns 0, meaning not found.
        var mappingFileIdRes = g_2.d(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (mappingFileIdRes == 0) {
            mappingFileIdRes = g_2.d(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId =
            if (mappingFileIdRes != 0) context.resources.getString(mappingFileIdRes) else null
        val buildIdInfoList = ArrayList<d3.e>()
        val libsRes = g_2.d(
            context,
            "com.google.firebase.crashlytics.build_ids_lib",
            "array"
        )
        val archesRes = g_2.d(
            context,
            "com.google.firebase.crashlytics.build_ids_arch",
            "array"
        )
        val buildIdsRes = g_2.d(
            context,
            "com.google.firebase.crashlytics.build_ids_build_id",
            "array"
        )
        // Build ids are kept only when all three arrays exist and have the same length. With 3
        // libs, 3 arches and 2 ids the list stays empty rather than partly filled; the formatted
        // message is built but not used.
        if (libsRes != 0 && archesRes != 0 && buildIdsRes != 0) {
            val libs: Array<String> = context.resources.getStringArray(libsRes)
            val arches: Array<String> = context.resources.getStringArray(archesRes)
            val buildIds: Array<String> = context.resources.getStringArray(buildIdsRes)
            if (libs.size == buildIds.size && arches.size == buildIds.size) {
                for (i in buildIds.indices) {
                    buildIdInfoList.add(d3.e(libs[i], arches[i], buildIds[i]))
                }
            } else {
                String.format(
                    "Lengths did not match: %d %d %d",
                    libs.size,
                    arches.size,
                    buildIds.size
                )
            }
        } else {
            String.format(
                "Could not find resources: %d %d %d",
                libsRes,
                archesRes,
                buildIdsRes
            )
        }
        for (buildIdInfo in buildIdInfoList) {
            val libraryName = buildIdInfo.a
        }
        val installerNameProvider = f_2(context)
        val versionCode: String
        val versionName: String
        val appData: d3.a_2
        try {
            val appPackageName = context.packageName
            val installerName = idManager.d()
            val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
            // longVersionCode exists only from API 28. Older releases have only the int
            // versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= 28) {
                java.lang.Long.toString(packageInfo.longVersionCode)
            } else {
                Integer.toString(packageInfo.versionCode)
            }
            // A missing versionName becomes "0.0", so appData never holds null here.
            versionName = packageInfo.versionName ?: "0.0"
            appData = d3.a_2(
                googleAppId,
                mappingFileId,
                buildIdInfoList,
                installerName,
                appPackageName,
                versionCode,
                versionName,
                installerNameProvider
            )
        } catch (ignored: PackageManager.NameNotFoundException) {
            return null
        }
        val startupExecutor = l0_2.a("com.google.firebase.crashlytics.startup")
        val httpRequestFactory = a4.a_2(3)
        val installerName = idManager.d()
        val currentTimeProvider = r_2()
        val settingsJsonParser = h4.k_2(currentTimeProvider)
        val cachedSettingsIo = c0.a_2()
        val settingsDir = fileStore.c
        // The settings cache is a JSON file inside the file store's settings directory.
        cachedSettingsIo.a = File(settingsDir, "com.crashlytics.settings.json")
        val settingsUrl =
            "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/" + googleAppId + "/settings"
        val settingsSpiCall = k3.b_2(settingsUrl, httpRequestFactory)
        val forbiddenChars = n0_2.h
        // Forbidden characters are stripped from manufacturer and model before they are joined
        // with "/".
        val deviceModel = Build.MANUFACTURER.replace(Regex(forbiddenChars), "") + "/" +
                Build.MODEL.replace(Regex(forbiddenChars), "")
        val osBuildVersion = Build.VERSION.INCREMENTAL.replace(Regex(forbiddenChars), "")
        val osDisplayVersion = Build.VERSION.RELEASE.replace(Regex(forbiddenChars), "")
        var instanceMappingRes =
            g_2.d(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (instanceMappingRes == 0) {
            instanceMappingRes = g_2.d(context, "com.crashlytics.android.build_id", "string")
        }
        val instanceMappingId =
            if (instanceMappingRes != 0) context.resources.getString(instanceMappingRes) else null
        // Null parts are skipped. The rest lose their dashes and are lowercased with Locale.US, so
        // the device locale cannot change the result, and sorting makes the order of the four
        // inputs irrelevant. For example "AB-1" and "x" give "ab1" and "x", which join to "ab1x"
        // before hashing with g_2.h. If all four parts are null, the instance id is null.
        val idParts = arrayOf(instanceMappingId, googleAppId, versionName, versionCode)
        val normalizedParts = ArrayList<String>()
        for (i in 0 until 4) {
            val part = idParts[i]
            if (part != null) {
                normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
            }
        }
        Collections.sort(normalizedParts)
        val builder = StringBuilder()
        for (part in normalizedParts) builder.append(part)
        val joinedIds = builder.toString()
        val instanceId = if (joinedIds.length > 0) g_2.h(joinedIds) else null
        // The last argument depends only on whether the installer name is known.
        val settingsRequest = i_2(
            googleAppId,
            deviceModel,
            osBuildVersion,
            osDisplayVersion,
            idManager,
            instanceId,
            versionName,
            versionCode,
            a1.e.f(if (installerName != null) 4 else 1)
        )
        val settingsController = k3.f_2(
            context,
            settingsRequest,
            currentTimeProvider,
            settingsJsonParser,
            cachedSettingsIo,
            settingsSpiCall,
            dataCollectionArbiter
        )
        val cacheBehavior = k3.d.USE_CACHE
        // Settings must be refetched when the stored instance identifier no longer matches
        val settingsChanged = settingsController.a
            .getSharedPreferences("com.google.firebase.crashlytics", 0)
            .getString("existing_instance_identifier", "") != settingsController.b.f
        val settingsTaskRef = settingsController.i
        val settingsRef = settingsController.h
        val cachedSettings = if (!settingsChanged) settingsController.a(cacheBehavior) else null
        // Valid cached settings complete the settings task at once, so nothing waits on a fetch.
        val task: Task<Void> = if (cachedSettings != null) {
            settingsRef.set(cachedSettings)
            settingsTaskRef.get().trySetResult(cachedSettings)
            Tasks.forResult<Void>(null)
        } else {
            // When no valid cache exists, expired cached settings are still published first, so
            // readers get a provisional value until the fetch completes.
            val expiredSettings = settingsController.a(k3.d.IGNORE_CACHE_EXPIRATION)
            if (expiredSettings != null) {
                settingsRef.set(expiredSettings)
                settingsTaskRef.get().trySetResult(expiredSettings)
            }
            val arbiter = settingsController.g
            val automaticTask = arbiter.f.task
            // The explicit data collection task must be read while holding arbiter.b.
            val explicitTask = synchronized(arbiter.b) {
                arbiter.c.task
            }
            val continuationExecutor = s0_2.a
            val source = TaskCompletionSource<Void>()
            // Completes the source with whichever data collection task finishes first
            val forward = a_2(source, 4)
            (automaticTask as Task<Any?>).continueWith(startupExecutor, forward)
            (explicitTask as Task<Any?>).continueWith(startupExecutor, forward)
            // The k3.e fetch runs only after the forwarded data collection task succeeds.
            source.task.onSuccessTask(startupExecutor, k3.e(settingsController))
        }
        task.continueWith(startupExecutor, z2.c())
        val backgroundWorker = core.m
        val coreFileStore = core.i
        val coreContext = core.a
        var requireBuildId = true
        // RequireBuildId defaults to true. A bool resource takes precedence over a string one. A
        // string is read with parseBoolean, so any text other than "true" in any case turns the
        // check off.
        if (coreContext != null) {
            val resources = coreContext.resources
            if (resources != null) {
                val boolRes = g_2.d(coreContext, "com.crashlytics.RequireBuildId", "bool")
                if (boolRes > 0) {
                    requireBuildId = resources.getBoolean(boolRes)
                } else {
                    val stringRes = g_2.d(
                        coreContext,
                        "com.crashlytics.RequireBuildId",
                        "string"
                    )
                    if (stringRes > 0) {
                        requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringRes))
                    }
                }
            }
        }
        // Startup stops with an exception when a build id is required but appData.b is null or
        // empty.
        if (requireBuildId && TextUtils.isEmpty(appData.b))
            throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
        d3.f_2(core.h)
        val sessionId = d3.f_2.b
        // True when the remaining startup work may run in the background
        val startInBackground = try {
            core.f = e0_2("crash_marker", coreFileStore)
            core.e = e0_2("initialization_marker", coreFileStore)
            val logStore = n_2(sessionId, coreFileStore, backgroundWorker)
            val userMetadata = e3.e(coreFileStore)
            val stackTraceTrimming = l3.a_2(arrayOf<l3.c>(d4.a_2(2)))
            val remoteConfig = core.p
            (remoteConfig.a as q_2).a(a1.e(a3.e(0)))
            val reportingCoordinator = r0_2.c(
                core.a,
                core.h,
                core.i,
                appData,
                userMetadata,
                logStore,
                stackTraceTrimming,
                settingsController,
                core.c,
                core.n
            )
            core.g = u_2(
                core.a,
                core.m,
                core.h,
                core.b,
                core.i,
                core.f,
                appData,
                logStore,
                userMetadata,
                reportingCoordinator,
                core.o,
                core.k,
                core.n
            )
            val initializationMarker = core.e
            val markerStore = initializationMarker.b as i3.d
            // The initialization marker is checked before the crash handler is installed. Its
            // presence decides below whether the remaining work can run in the background.
            val markerExists = File(markerStore.c, initializationMarker.a as String).exists()
            val crashMarkerTask = backgroundWorker.a(c0_2(core))
            try {
                // Any exception from the crash marker task is swallowed here, and startup
                // continues.
                val crashMarkerPresent = s0_2.a(crashMarkerTask) as Boolean?
                java.lang.Boolean.TRUE == crashMarkerPresent
            } catch (ignored: Exception) {
            }
            val controller = core.g
            // The previous default handler is captured before it is replaced, so h0_2 receives it.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            controller.e_3.a(w_2(controller, sessionId))
            val crashListener = o_2(controller)
            val controllerNativeComponent = controller.j
            val crashHandler = h0_2(crashListener, settingsController, defaultHandler, controllerNativeComponent)
            controller.n = crashHandler
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
            if (!markerExists) {
                true
            } else {
                var offline = false
                // 0 is PackageManager.PERMISSION_GRANTED. Without ACCESS_NETWORK_STATE the device
                // is treated as online.
                if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                    val activeNetworkInfo =
                        (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    offline = activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting
                }
                if (offline) {
                    true
                } else {
                    // With the marker present and the device online, the settings work gets up to
                    // 3 seconds on this thread. Interruption, failure and timeout all end with
                    // false.
                    val future = core.l.submit(a0_2(core, settingsController))
                    try {
                        future.get(3L, TimeUnit.SECONDS)
                    } catch (ignored: InterruptedException) {
                    } catch (ignored: ExecutionException) {
                    } catch (ignored: TimeoutException) {
                    }
                    false
                }
            }
        } catch (ignored: Exception) {
            core.g = null
            false
        }
        // The remaining startup work receives the background flag and runs on the startup
        // executor.
        Tasks.call(startupExecutor, z2.d(startInBackground, core, settingsController))
        return z2.e()
    }

    /**
     * If no activity is attached, the result is dropped. A null error gives RESULT_OK and any
     * error gives RESULT_CANCELED; the activity finishes in both cases.
     */
    override fun c(bundle: Bundle?, error: l0.l_2?) {
        val fragment = b as com.facebook.internal.a_2
        val activity = fragment.activity ?: return
        activity.setResult(
            if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            j0_2.f(activity.intent, bundle, error)
        )
        activity.finish()
    }

    /**
     * Modes 11, 15 and 20 choose the owner. Any other mode casts b to PagedListFragment, so an
     * unlisted mode with a different owner fails at the cast.
     */
    override fun onRefresh() {
        when (a) {
            11 -> {
                val activity = b as CreatorActivity
                activity.adapter().refresh()
            }
            15 -> {
                val activity = b as SearchActivity
                activity.adapter().refresh()
            }
            20 -> {
                val fragment = b as PagedFeedFragment
                fragment.adapter().refresh()
            }
            else -> {
                val fragment = b as PagedListFragment
                fragment.adapter().refresh()
            }
        }
    }

    /**
     * purchases may be null; it is passed to PurchasesUpdatedTask as it is.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val manager = b as BillingManager
        h_2.c(
            e1_2.a,
            null,
            null,
            PurchasesUpdatedTask(manager, billingResult, purchases, null),
            3
        )
    }

    /**
     * In mode 3, the result is true whenever the report task succeeded, whatever delete()
     * returned, and false on failure. In every other mode, b must be a TaskCompletionSource.
     */
    override fun then(task: Task<Any?>): Any? {
        when (a) {
            3 -> {
                if (task.isSuccessful) {
                    val report = task.result as g0_2
                    val file = report.b()
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    return true
                }
                task.exception
                return false
            }
            else -> {
                return if (task.isSuccessful) {
                    val source = b as TaskCompletionSource<Any?>
                    // trySet calls let the first finishing task complete the source; later calls
                    // are no-ops.
                    source.trySetResult(task.result)
                    null
                } else {
                    val source = b as TaskCompletionSource<Any?>
                    // A failed task with a null exception leaves the source uncompleted.
                    if (task.exception != null) {
                        source.trySetException(task.exception!!)
                    }
                    null
                }
            }
        }
    }

    override fun run(canvas: Canvas) {
        NavigationView.a(b as NavigationView, canvas)
    }

    /**
     * A missing "continue" key reads as false, so the dialog is not shown.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = b as SmartCreateFragment
        if (result.getBoolean("continue")) {
            val mSmartCreatingDialog: BaseDialog<DialogSmartCreatingBinding> = SmartCreatingDialog()
            val childFragmentManager = fragment.childFragmentManager
            mSmartCreatingDialog.showDialog(childFragmentManager)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = b as TabPagerFragment
        // position must be a valid index into tabTitles.value, otherwise the lookup throws.
        val title = fragment.tabTitles.value[position]
        tab.text = title
    }

    /**
     * The type of result depends on the mode: Boolean for permission requests, ActivityResult for
     * mode 10, and Uri? for image picks.
     */
    override fun onActivityResult(result: Any?) {
        when (a) {
            19 -> {
                val dialog = b as ImagePickerDialog
                val granted = result as Boolean
                if (granted) dialog.pickImageLauncher.launch("image/*")
            }
            10 -> {
                val activity = b as ConversationActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.adapter().notifyDataSetChanged()
                }
            }
            18 -> {
                val activity = b as AiImageActivity
                // A null Uri means nothing was picked, so no crop starts.
                val uri = result as Uri?
                uri?.let {
                    activity.cropImage(activity.cropLauncher, it)
                }
            }
            17 -> {
                val activity = b as AiDownloadActivity
                val granted = result as Boolean
                // When a rationale should be shown, a denial does nothing here.
                if (granted) {
                    activity.lifecycleScope.launchLoading(
                        DownloadImagesCoroutine(activity, null)
                    )
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    // The user chose "don't ask again", so open the app's system settings instead
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }
            }
            16 -> {
                val activity = b as UserSettingActivity
                val uri = result as Uri?
                uri?.let {
                    // Avatar crops are limited to portrait.
                    activity.cropImage(activity.cropLauncher, it, onlyPortrait = true)
                }
            }
            // Mode 12 ignores result and reads the current notification setting again.
            12 -> {
                val activity = b as GenMomentActivity
                activity.updateNotificationState(
                    NotificationManagerCompat.from(AppContext.app).areNotificationsEnabled()
                )
            }
            else -> {
                // Any unlisted mode is treated as ImagePickerFragment, and result must be a
                // Boolean.
                val fragment = b as ImagePickerFragment
                val granted = result as Boolean
                if (granted) fragment.pickImageLauncher.launch("image/*")
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (a) {
            13 -> {
                val activity = b as OrderReportActivity
                val insetBottom = activity.binding().root.imeBottomInset(insets)
                // Converts 10dp to pixels with rounding. At a density of 2.75 this gives 27.5 +
                // 0.5, which truncates to 28.
                val space10dp = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

                // While the keyboard is shown, the button sits 10dp above the IME inset. Otherwise
                // focus is cleared and the button sits 10dp above the navigation bar.
                if (insetBottom > 0) {
                    val submitButton = activity.binding().save
                    val layoutParams = submitButton.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = insetBottom + space10dp
                    submitButton.layoutParams = layoutParams
                } else {
                    activity.currentFocus?.clearFocus()
                    val submitButton = activity.binding().save
                    val layoutParams = submitButton.layoutParams as ViewGroup.MarginLayoutParams
                    val result: Int
                    // API 30 and later read the navigation bar from window metrics. Older releases
                    // use the platform navigation_bar_height dimen, or 0 if it is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        result = activity.windowManager.currentWindowMetrics.windowInsets.getInsets(
                            WindowInsets.Type.navigationBars()
                        ).bottom
                    } else {
                        val resources = activity.resources
                        val resourceId: Int =
                            resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        result = if (resourceId != 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else 0
                    }
                    layoutParams.bottomMargin = space10dp + result
                    submitButton.layoutParams = layoutParams
                }
                // The view's own padding is reset to zero, so the spacing exists only in the
                // button's margin.
                view.setPadding(0, 0, 0, 0)
            }
            else -> {
                // Same layout rules as mode 13, applied to ReportActivity.
                val activity = b as ReportActivity
                val insetBottom = activity.binding().root.imeBottomInset(insets)
                val space10dp = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

                if (insetBottom > 0) {
                    val submitButton = activity.binding().save
                    val layoutParams = submitButton.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = insetBottom + space10dp
                    submitButton.layoutParams = layoutParams
                } else {
                    activity.currentFocus?.clearFocus()
                    val submitButton = activity.binding().save
                    val layoutParams = submitButton.layoutParams as ViewGroup.MarginLayoutParams
                    val result: Int
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        result = activity.windowManager.currentWindowMetrics.windowInsets.getInsets(
                            WindowInsets.Type.navigationBars()
                        ).bottom
                    } else {
                        val resources = activity.resources
                        val resourceId: Int =
                            resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        result = if (resourceId != 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else 0
                    }
                    layoutParams.bottomMargin = space10dp + result
                    submitButton.layoutParams = layoutParams
                }
                view.setPadding(0, 0, 0, 0)
            }
        }
        // The insets are returned unchanged.
        return insets
    }

}
