/*
 * Singleton error callback that reports a Throwable through printStackTrace on standard error.
 */
package app.viewmodel

/**
 * 打印异常堆栈的 lambda。
 */
internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
