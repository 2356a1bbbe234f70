/*
 * Packs several button and dialog callbacks into one function object: the integer kind chooses the
 * action, and target and argument are cast to the types that action needs. Kind 0 handles the
 * BaseActivity status dialog, kind 1 launches SettingDeleteContinuation in a DeleteDialog's scope,
 * kind 2 requests a permission, and any other kind restarts an AiImageActivity. A wrong pairing
 * fails with ClassCastException only when invoked, not when constructed.
 */
package app.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonDialogBuilder
import app.dialog.DeleteDialog
import app.ktx.launchLoading
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.ui.async.SettingDeleteContinuation
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.SettingActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

/**
 * Each caller must match target and argument to kind as the when below expects; for example, kind
 * 0 needs a BaseActivity and a CommonDialogBuilder.
 */
internal class BaseActionRunner(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : () -> Unit {

    /**
     * Shortcut for kind 2 that asks for WRITE_EXTERNAL_STORAGE.
     */
    constructor(activity: AiDownloadActivity) : this(
        kind = 2,
        target = activity,
        argument = Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity<*>
                // Cleared first, so even if a step below throws, the next status dialog can still
                // open.
                activity.navigating.set(false)
                val fragment = argument as CommonDialogBuilder
                if(activity is LoginActivity){
                    // An empty websiteUrl falls back to the contact URL from systemInfo; if that
                    // is null too, nothing is opened.
                    val url = ConfigHolder.websiteUrl.ifEmpty { LocalData.systemInfo?.contactUrl }
                    url?.let { 
                        // An exception from startActivity, such as having no app to handle the
                        // URL, is swallowed.
                        runCatching {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            fragment.startActivity(intent)
                        }
                    }
                } else{
                    // Clearing the task leaves LoginActivity as the only activity, started with
                    // cont set to true.
                    val intent = Intent(fragment.context, LoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtras(bundleOf("cont" to true))
                    }
                    fragment.startActivity(intent)
                }
            }

            1 -> {
                val dialog = target as DeleteDialog
                val context = argument as SettingActivity
                // Runs in the dialog's lifecycle scope, so the task is cancelled when the dialog
                // is destroyed.
                dialog.lifecycleScope.launchLoading { SettingDeleteContinuation(context)() }
            }

            2 -> {
                val activity = target as AiDownloadActivity
                val permission = argument as String
                // Activity result launchers must be registered before the activity starts.
                activity.permissionLauncher.launch(permission)
            }

            else -> {
                // Restarts the activity without transition animations.
                (target as AiImageActivity).apply {
                    // The intent targets the runtime class, so a subclass restarts as itself.
                    val intent = Intent(this, this::class.java)
                    finish()
                    overridePendingTransition(0, 0)
                    (argument as CommonDialogBuilder).startActivity(intent)
                    overridePendingTransition(0, 0)
                }
            }
        }
    }
}
