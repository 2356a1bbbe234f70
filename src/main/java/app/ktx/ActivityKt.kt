/*
 * Drives a loading indicator through a shared flow of show and hide events, wraps coroutine
 * launches so loading shows before the block and hides when its job ends, retries IO work, and
 * shows toasts. The flow buffers up to 10 events and drops the oldest when full, so every emit
 * returns without suspending.
 */
package app.ktx

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.ktx.UiEvent.LoadingEvent
import exception.AppException.AbortException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import app.core.AppContext
import java.io.File

val events = MutableSharedFlow<LoadingEvent>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

fun hideLoading() {
    events.tryEmit(LoadingEvent(false))
}

/**
 * Runs the block in a child job of this scope. invokeOnCompletion hides loading on success,
 * failure or cancellation, even if the job was cancelled before showLoading ran.
 */
fun CoroutineScope.launchLoading(block: suspend CoroutineScope.() -> Unit) {
    launch(coroutineContext) {
        showLoading()
        block.invoke(this)
    }.apply {
        invokeOnCompletion {
            hideLoading()
        }
    }
}

@JvmName("launchLoadingIn")
fun launchLoading(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launchLoading(block)

/**
 * 持续执行
 */
suspend fun <T> doContinuous(block: suspend CoroutineScope.() -> T): T? = withContext(Dispatchers.IO) {
    run {
        // Each failure other than AbortException is logged, costs one retry and waits 2 seconds,
        // so three failures and then a success return the value after about 6 seconds.
        // AbortException returns null at once.
        var retry = Int.MAX_VALUE
        while (isActive && retry >= 0) {
            try {
                return@withContext block()
            } catch (e: Throwable) {
                if (e is AbortException) {
                    return@withContext null
                } else {
                    retry--
                }
                e.printStackTrace()
            }
            delay(2000L)
        }
    }
    return@withContext null
}

fun showLoading() {
    events.tryEmit(LoadingEvent(true))
}

fun showResToast(@StringRes res: Int) {
    runCatching {
        Toast.makeText(AppContext.app, AppContext.app.getString(res), Toast.LENGTH_SHORT).show()
    }
}

fun showToast(msg: String) {
    runCatching {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.app, msg, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * The JVM name stops this extension from clashing with showToast(String) above.
 */
@JvmName("showToastOf")
fun String.showToast() = showToast(this)

@JvmName("showResToastOf")
fun Int.showResToast() = showResToast(this)
