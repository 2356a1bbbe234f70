/*
 * Keeps the recharge activity config fetched by init and uses the first activity's iconUrl and
 * picUrl, trimmed, as file names under filesDir. init stores the config and starts a download for
 * each URL, each tracked in its own Job field so a running one is not started twice. bindAnimation
 * later loads the iconUrl file into Lottie if it exists, falling back to the bundled asset.
 * isReady reports whether the first product has an appleId and both files are present. Config and
 * jobs are plain fields with no locking.
 */
package app.user

import app.core.AppContext
import app.coroutine.DefaultScope
import app.net.ApiProvider
import app.net.downloadFile
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.weldetra.stargirl.data.RechargeConfig
import com.weldetra.stargirl.data.RechargeList
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 活动动画与产品数据管理。
 *
 * ### 数据来源
 * 从 [ApiProvider.mainApi.getActList] 获取配置。
 *
 * ### 动画加载流程
 * ```
 * ┌──────────────────────────────────────────────────────────────┐
 * │                    动画加载流程                               │
 * ├──────────────────────────────────────────────────────────────┤
 * │                                                              │
 * │   iconUrl 对应的本地文件                                      │
 * │         │                                                    │
 * │         ├── 不存在 ──→ [加载内置动画]                          │
 * │         │                                                    │
 * │         └── 存在 ──→ [加载缓存] ──失败──→ [加载内置动画]       │
 * └──────────────────────────────────────────────────────────────┘
 * ```
 *
 * ### 内置动画
 * - 资源路径：assets/activity_enter.json
 * - 缓存键：asset_activity_enter.json
 *
 * @see bindAnimation 绑定入口
 * @see startDownload 预下载管理
 */
object RechargeManager {

    /** 充值活动配置 */
    var config: RechargeConfig? = null

    /** 空 Job（用于默认返回值） */
    private val emptyJob = DefaultScope.launch { }

    /** 初始化 Job */
    private var initJob: Job? = null

    /** 预加载 Job */
    internal var preloadJob: Job? = null

    /** 当前配置动画的下载 Job */
    internal var downloadJob: Job? = null

    /**
     * 首个活动的首个产品带有 appleId，且两份资源都已缓存时返回 true。
     */
    fun isReady(): Boolean {
        // A null config, an empty actList or productList, or an empty appleId all make this chain
        // null or empty, so the method returns false before touching any file.
        if (config?.actList?.firstOrNull()?.product_list?.firstOrNull()?.apple_id.isNullOrEmpty()) {
            return false
        }

        // findCachedFile checks the picUrl file and starts its download when that file is absent,
        // so calling isReady can also start the preload.
        val cache = findCachedFile()
        if (cache != null) {
            // Both files must exist: picUrl as a json or zip, and iconUrl with any name.
            return getExistingFile(config?.actList?.firstOrNull()?.icon_url) != null
        }
        return false
    }

    /**
     * 尝试绑定动画到 LottieAnimationView。
     *
     * 按优先级选择动画源：
     * 1. 网络资源（已缓存）
     * 2. 内置 assets 资源
     *
     * @param lav 目标动画视图
     */
    fun bindAnimation(lav: LottieAnimationView) {
        when (val file = getExistingFile(config?.actList?.firstOrNull()?.icon_url)) {
            null -> {
                // The view tag records which source is loaded, so repeated binds with the same
                // source do not reload.
                if (lav.tag != "activity_enter.json") {
                    lav.tag = "activity_enter.json"
                    loadBuiltinLottie(lav)
                }
            }
            else -> {
                // If the cached file fails to load, loadBuiltinLottie overwrites this tag with the
                // asset name, so the next bind tries the same file again.
                if (lav.tag != file.name) {
                    lav.tag = file.name
                    loadLottieFile(lav, file) {
                        loadBuiltinLottie(lav)
                    }
                }
            }
        }
    }

    /**
     * 初始化拉取：获取配置表并确保当前项资源准备就绪。
     *
     * - 仅在已登录且没有进行中的初始化任务时执行。
     * - 拉取成功后，会立即对当前配置项 [config] 执行下载逻辑。
     */
    fun init() {
        // Without login nothing is fetched and config keeps its previous value.
        if (!UserManager.isLoggedIn()) {
            return
        }
        if (initJob?.isActive == true) {
            return
        }
        initJob = DefaultScope.launch {
            val response = ApiProvider.mainApi.getActList(emptyMap())
            // The whole config is replaced; if data is null, both downloads below see a null URL
            // and return the empty Job.
            config = response.data
            // iconUrl is downloaded through downloadJob, then picUrl through preloadJob; each
            // field is updated only when a new Job actually starts.
            downloadCurrent()
            synchronized(this@RechargeManager) { startDownload(config?.actList?.firstOrNull()?.pic_url, preloadJob) { preloadJob = it } }
        }
    }

    /**
     * 尝试寻找或开启动画文件的下载。
     *
     * @return 如果文件已就绪且为 json 或 zip 则返回 [File]，否则返回 null
     */
    fun findCachedFile(): File? {
        val fileName = config?.actList?.firstOrNull()?.pic_url
        val file = getExistingFile(fileName)
        if (file != null) {
            // Only names ending in json or zip count; an existing file of another type gives null
            // and starts no download.
            if (file.name.endsWith("json") || file.name.endsWith("zip")) {
                return file
            }
        }
        if (file == null) {
            synchronized(this) { startDownload(config?.actList?.firstOrNull()?.pic_url, preloadJob) { preloadJob = it } }
        }
        return null
    }

    /**
     * 获取指定 URL 对应的本地缓存文件。
     */
    private fun getExistingFile(url: String?): File? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // The trimmed URL itself is the relative file name; input of only whitespace gives null.
        val fileName = url.trim().ifEmpty { null } ?: return null
        val file = resolveCacheFile(fileName) ?: return null
        return when {
            file.exists() -> file
            else -> null
        }
    }

    /**
     * 将文件名解析为 filesDir 下的文件，超出 filesDir 时返回 null。
     */
    private fun resolveCacheFile(fileName: String): File? {
        val base = AppContext.app.filesDir
        val file = File(base, fileName)
        // Canonical paths resolve .. and symbolic links, so a name such as ../x ends up outside
        // filesDir and returns null.
        val basePath = base.canonicalFile.toPath()
        val filePath = file.canonicalFile.toPath()
        // A name that resolves to filesDir itself, such as ".", is rejected as well.
        if (filePath == basePath || !filePath.startsWith(basePath)) {
            return null
        }
        return file
    }

    /**
     * 开启下载任务。
     *
     * - **重用设计**：[job] 运行中或已存在非空同名文件时返回空 Job。
     * - 下载到 .temp 临时文件，新建的 Job 交给 [listener]。
     */
    private fun startDownload(url: String?, job: Job?, listener: Function1<Job, Unit>): Job {
        if (url.isNullOrEmpty()) {
            return emptyJob
        }
        if (job?.isActive == true) {
            return emptyJob
        }
        val fileName = url.trim().ifEmpty { null } ?: return emptyJob
        val file = resolveCacheFile(fileName) ?: return emptyJob
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0L) {
            return emptyJob
        }
        val tempFile = "${file.absolutePath}.temp"
        val newJob = DefaultScope.launch {
            // Downloaded to the .temp file first, then renamed, so a cut-off download is never taken as cached.
            if (downloadFile(url, tempFile)) File(tempFile).renameTo(file)
        }
        // The listener stores the new Job in the caller's field before it is returned; an empty
        // Job is never passed to the listener.
        listener(newJob)
        return newJob
    }

    /**
     * 下载当前配置对应的动画。
     */
    fun downloadCurrent(): Job {
        val url = config?.actList?.firstOrNull()?.icon_url
        return synchronized(this) { startDownload(url, downloadJob) { downloadJob = it } }
    }

    /**
     * 从本地文件加载 Lottie 动画。
     *
     * 处理不同格式（.zip 或 .json），并设置回调：
     * 1. 成功：回调到 View。
     * 2. 失败：调用 [onFail] 兜底。
     * 其他格式直接调用 [onFail]。
     *
     * @param lav 目标动画视图
     * @param file Lottie 文件
     * @param onFail 加载失败时的回调
     */
    fun loadLottieFile(lav: LottieAnimationView, file: File, onFail: () -> Unit) {
        val key = file.name
        // The file name also serves as the Lottie cache key for the composition.
        val stream = file.inputStream()
        val task = when {
            key.endsWith("zip") -> {
                LottieCompositionFactory.fromZipStream(AppContext.app, ZipInputStream(stream), key)
            }
            key.endsWith("json") -> {
                LottieCompositionFactory.fromJsonInputStream(stream, key)
            }
            else -> {
                // Files that are neither zip nor json go straight to the fallback.
                stream.close()
                onFail.invoke()
                return
            }
        }
        task.addListener(LottieFileCallback(lav))
        // bindAnimation passes loadBuiltinLottie as onFail, so a failed parse shows the bundled
        // animation.
        task.addFailureListener(LottieListener<Throwable> { onFail() })
    }

    /**
     * 加载内置的兜底动画（assets/activity_enter.json）。
     *
     * @param lav 目标动画视图
     */
    private fun loadBuiltinLottie(lav: LottieAnimationView) {
        lav.tag = "activity_enter.json"
        LottieCompositionFactory
            .fromAsset(AppContext.app, "activity_enter.json")
            .addListener(LottieAssetCallback(lav))
            .addFailureListener(LottieListener<Throwable> { })
    }

    /**
     * 上报活动项及其产品列表。
     */
    suspend fun reportProductList(item: RechargeList) {
        // Product ids are sent as one comma-joined string, so ids 3 and 7 give "3,7", and an empty
        // list gives an empty string.
        ApiProvider.mainApi.dealActItem(
            mapOf(
                "act_id" to item.id,
                "product_list" to item.product_list.joinToString(",") { "${it.id}" })
        )
    }
}
