/*
 * Runs sendOrderReport on the IO dispatcher, off the main thread; the caller then resumes on its
 * own context.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.OrderReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * OrderReportActivity.initEvent 中启动的协程体：
 * 切到 IO 线程执行 [sendOrderReport]。
 */
internal suspend fun OrderReportActivity.collectOrderReport() {
    withContext(Dispatchers.IO) {
        sendOrderReport()
    }
}
