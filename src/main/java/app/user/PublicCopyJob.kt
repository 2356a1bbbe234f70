/*
 * Copies a private file into a public Documents folder named after the app. Below API 29 it needs
 * WRITE_EXTERNAL_STORAGE, writes a timestamped file directly and then asks the media scanner to
 * index it. From API 29 it inserts a pending MediaStore entry, streams the bytes into it and then
 * clears the pending flag so the entry becomes visible. Errors inside either branch are caught by
 * runCatching and the method returns normally.
 */
package app.user

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.core.AppContext
import com.aboutai.startgirl2025.R
import java.io.File

/**
 * 公共目录拷贝任务
 *
 * 负责将存储在应用私有目录的文件，持久化到用户可见的公共文档目录。
 * 根据 Android 版本（API < 29 与 API ≥ 29）分别采用不同策略：
 *
 * - **API < 29**: 直接使用 File 操作，需要 WRITE_EXTERNAL_STORAGE 权限
 * - **API ≥ 29**: 使用 MediaStore API，无需额外权限
 *
 * @param file 源文件
 * @param fileName 目标文件显示名称（API ≥ 29 时作为显示名称并用于推断 MIME 类型）
 */
class PublicCopyJob(
    private val file: File,
    private val fileName: String,
) {

    /**
     * 执行拷贝任务
     *
     * 策略选择流程：
     * 1. 检查源文件是否存在且有效
     * 2. 根据 Android 版本选择拷贝策略
     * 3. 执行文件复制
     */
    fun run() {
        // Missing or empty sources are skipped on every API level.
        if (!file.exists() || file.length() <= 0) {
            return
        }

        val appName = AppContext.app.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(
                    AppContext.app,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val now = System.currentTimeMillis()
            // The extension comes from the source file's name, not fileName: a.tar.gz gives gz,
            // and a name with no dot gives an empty extension, so the output name ends in a dot.
            val ext = runCatching { file.name.substringAfterLast('.', "") }.getOrDefault("")
            // The millisecond timestamp keeps names distinct, since copyTo without overwrite
            // throws if the target already exists.
            val outFile = File(rootDir, "$appName/${appName}_$now.$ext")
            runCatching {
                outFile.parentFile
                    ?.takeIf { !it.exists() }
                    ?.mkdirs()
                file.copyTo(outFile)
                if (outFile.exists()) {
                    AppContext.app.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                            data = Uri.fromFile(outFile)
                        }
                    )
                }
            }
            return
        }

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, ChatHisHelper.getMimeType(fileName))
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DOCUMENTS}/$appName")
            // IS_PENDING 1 keeps the entry hidden from other apps until the copy finishes.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        runCatching {
            val collection = MediaStore.Files.getContentUri("external_primary")
            val uri = AppContext.app.contentResolver.insert(collection, values)
            if (uri != null) {
                AppContext.app.contentResolver.openOutputStream(uri)?.use { output ->
                    file.inputStream().use { input ->
                        input.copyTo(output)
                    }
                }
                // Values are cleared so that the update changes only IS_PENDING.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                AppContext.app.contentResolver.update(uri, values, null, null)
            }
        }
    }
}
