/*
 * Copies a file into the shared Pictures collection under a StartGirl folder and turns content or
 * file Uris into local paths. Below API 29 it copies the file directly and sends a media-scan
 * broadcast; from API 29 it inserts a pending MediaStore entry. All of this runs on the IO
 * dispatcher, and any failure gives an empty string. The MediaStore path then maps the new Uri
 * back to a path through resolveFilePath.
 */
package app.ktx

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

suspend fun File.copyToPublic(): String = withContext(Dispatchers.IO) {
    try {
        if (Build.VERSION.SDK_INT < 29) {
            copyToPictures()
        } else {
            copyToMediaStore()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

private fun File.copyToPictures(): String {
    // The name is the current time in milliseconds plus the source extension, so photo.jpg copied
    // at time 1000 becomes StartGirl_1000.jpg. copyTo fails if that name already exists.
    val targetDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "StartGirl/StartGirl_${System.currentTimeMillis()}.${extension}",
    )
    return runCatching {
        copyTo(targetDir)
        if (targetDir.exists()) {
            // Asks the media scanner to index the newly copied file.
            AppContext.app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply { data = Uri.fromFile(targetDir) })
        }
        targetDir.absolutePath
    }.getOrElse {
        it.printStackTrace()
        ""
    }
}

private fun File.copyToMediaStore(): String {
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/StartGirl")
        // IS_PENDING 1 hides the entry from other apps until the copy is done and the flag is
        // cleared below.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.INTERNAL_CONTENT_URI
    }
    return runCatching {
        AppContext.app.contentResolver.let { resolver ->
            val uriSavedImage: Uri = resolver.insert(collection, contentValues) ?: return ""
            // Without an output stream the copy is skipped, but the entry is still published
            try {
                resolver.openOutputStream(uriSavedImage)?.use { outputStream ->
                    FileInputStream(this).use {
                        it.copyTo(outputStream, 8192)
                    }
                }
            } catch (e: Exception) {
                // A failed copy removes the half-written entry, then rethrows so the outer
                // runCatching returns an empty string.
                resolver.delete(uriSavedImage, null, null)
                throw e
            }
            // Clearing first limits the update to the IS_PENDING column alone, which publishes the
            // entry.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uriSavedImage, contentValues, null, null)
            return uriSavedImage.resolveFilePath() ?: ""
        }
    }.getOrElse {
        it.printStackTrace()
        ""
    }
}

/**
 * Content Uris use the DATA column, or else a temporary copy. File Uris resolve only if the file
 * exists. Other schemes, and failed queries, give null.
 */
fun Uri.resolveFilePath(): String? {
    return when (this.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val file = runCatching {
                AppContext.app.contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        File(cursor.getString(columnIndex))
                    } else {
                        null
                    }
                }
            }.getOrElse {
                it.printStackTrace()
                return null
            }
            // The file is null only when the query returned no cursor or no rows.
            if (file != null) {
                file.absolutePath
            } else {
                // No file path in the media store: copy the content into a temporary file
                val inputStream = runCatching {
                    AppContext.app.contentResolver.openInputStream(this) ?: return null
                }.getOrElse {
                    it.printStackTrace()
                    return null
                }
                val tempFile = runCatching {
                    // Each fallback writes a new temp_ file into the cache directory; use closes
                    // both streams.
                    File.createTempFile("temp_", ".tmp", AppContext.app.cacheDir).apply {
                        inputStream.use { input ->
                            outputStream().use {
                                input.copyTo(it)
                            }
                        }
                    }
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
                tempFile?.absolutePath
            }
        }
        ContentResolver.SCHEME_FILE -> {
            // A file Uri without a path becomes an empty File that does not exist, so the result
            // is null.
            val file = File(this.path ?: "")
            if (file.exists()) {
                file.absolutePath
            } else {
                null
            }
        }
        else -> null
    }
}
