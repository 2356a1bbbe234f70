/*
 * Builds process detail records for crash reports from the platform's list of running processes.
 * listRunningProcesses keeps only this app's processes, and findCurrentProcess picks the one with
 * the caller's pid. If that process is not listed, findCurrentProcess builds a record by hand
 * through buildProcessInfo.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import report.CrashReport
import report.ProcessDetailsImpl

object ProcessUtils {

    fun buildProcessInfo(
        name: String,
        pid: Int,
        importance: Int = 0
    ): ProcessDetailsImpl {
        return ProcessDetailsImpl.Builder().apply {
            processName = name
            this.pid = pid
            this.importance = importance
            isUpToDate = false
            // Bits mark pid, importance and isUpToDate as set.
            fieldsSet = (fieldsSet.toInt() or 1 or 2 or 4).toByte()
        }.build()
    }

    fun listRunningProcesses(context: Context): List<ProcessDetailsImpl> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the service is unavailable or returns null, the list is empty, so findCurrentProcess
        // falls back to buildProcessInfo.
        val processes = am?.runningAppProcesses ?: emptyList()
        return processes.filterNotNull().filter { it.uid == uid }.map { p ->
            ProcessDetailsImpl.Builder().apply {
                // A process without a name throws, which aborts the whole list rather than
                // skipping that entry.
                processName = p.processName ?: throw NullPointerException("Null processName")
                pid = p.pid
                importance = p.importance
                // Only the entry whose name matches the application's main process name gets
                // isUpToDate set to true.
                isUpToDate = p.processName == currentProcessName
                fieldsSet = (fieldsSet.toInt() or 1 or 2 or 4).toByte()
            }.build()
        }
    }

    fun findCurrentProcess(context: Context): CrashReport.Session.Event.App.ProcessDetails {
        val myPid = android.os.Process.myPid()
        return listRunningProcesses(context).firstOrNull { it.pid == myPid } ?: run {
            // The name comes from the newest API the device offers; below API 28 it stays empty.
            val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.os.Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            buildProcessInfo(name, myPid, importance = 0)
        }
    }
}
