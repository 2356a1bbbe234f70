/*
 * Runs one of several click or callback actions, chosen by the integer i fixed at construction,
 * against the object f held alongside it. Each branch first casts f (and the argument, where it is
 * used) to the type it expects, so a mismatched pairing throws ClassCastException when invoked.
 * Branch 2 returns what its wrapped function returns; every other branch returns Unit.
 */
package app.viewmodel

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.LastMsg
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.databinding.DialogCommonBinding
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.MyAlbumActivity
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog

import app.ad.AdManager
import app.base.BaseActionRunner
import app.base.BaseDialog
import app.cache.roleloader.RoleCacheStore
import app.callbacks.DialogSetup
import app.coroutine.DefaultScope
import app.coroutine.launchSafely
import app.data.DataManager
import app.dialog.CommonDialogBuilder as CommonDialog
import app.dialog.DailyCheckDialog
import app.dialog.FixPasswordDialog
import app.ktx.launchLoading
import app.ktx.showToast
import app.mycard.MessageFragment
import app.ui.async.MsgCenterRefreshJob
import kotlinx.coroutines.launch

// i selects which callback this instance runs; f is the object it works on
class ClickHandler(val f: Any, val i: Int) : Function1<Any?, Any?> {
    /**
     * Only branches 0, 1 and 5 look at p1; the rest act on f alone.
     */
    override fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                // Copies the image flag and intimacy value from the LastMsg in f onto the
                // RoleCache passed in.
                val p = p1 as RoleCache
                val f = f as LastMsg
                p.canGetImage = f.canGetImage
                p.intimacyValue = f.intimacy
            }
            1 -> {
                // The cast requires the argument to be Unit. The entry keyed by the string in f is
                // then removed from the shared role cache.
                p1 as Unit
                RoleCacheStore.cache.remove(f as String)
            }
            2 -> {
                val f = f as Function0<*>

                // This is the only branch that passes a result back to the caller.
                return f.invoke()
            }
            3 -> {
                f as ChatbotActivity
                val intent = Intent(f, ReportActivity::class.java)
                intent.putExtras(bundleOf("id" to f.botId))
                f.startActivity(intent)
            }
            4 -> {
                val p = f as InviteActivity
                val link = p.inviteLink
                // Copying is skipped for a null or empty link, but the share chooser below opens
                // either way.
                if (!TextUtils.isEmpty(link)) {
                    val manager = p.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipboard = ClipData.newPlainText("label", link)
                    manager.setPrimaryClip(clipboard)
                    if ("".isNotEmpty()) {
                        Toast.makeText(p, "", Toast.LENGTH_SHORT).show()
                    }
                }
                val link2 = p.inviteLink
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, link2)
                }
                val chooser = Intent.createChooser(shareIntent, p.getString(R.string.choose_app))
                p.startActivity(chooser)
            }
            5 -> {
                p1 as Unit
                val f = f as LoginActivity
                f.handleLoginEvent()
            }
            6 -> {
                f as MsgCenterActivity
                val toggle = f.binding.toggleClear
                // Clearing runs only while the toggle is selected: MsgCenterRefreshJob runs under
                // launchLoading in the activity's lifecycle scope. Otherwise only a toast is
                // shown.
                if (toggle.isSelected) {
                    f.lifecycleScope.launchLoading { MsgCenterRefreshJob(f).run(this) }
                } else {
                    showToast(f.getString(R.string.no_unread_messages))
                }
            }

            7 -> {
                val f = f as MyAlbumActivity
                f.onActionClick()
            }

            8 -> {
                f as SearchActivity
                val binding = f.binding
                // searchPending follows the new expand state, and the height is recomputed only
                // after both are set.
                binding.expand.isSelected = !binding.expand.isSelected
                f.searchPending = binding.expand.isSelected
                f.updateRecyclerViewHeight()
            }

            9 -> {
                val p = f as AiDownloadActivity
                // An empty selection skips downloading and falls through to the toast below.
                if (p.selectedItems.isNotEmpty()) {
                    val task = p::downloadImages
                    // On API 29 (Q) and later, downloadImages runs without a storage permission;
                    // older versions need WRITE_EXTERNAL_STORAGE granted first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        task.invoke()
                    } else {
                        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                        if (ContextCompat.checkSelfPermission(
                                p, permission
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            task.invoke()
                        } else {
                            // If the system says a rationale should be shown, a CommonDialog set
                            // up through DialogSetup with a BaseActionRunner appears; otherwise
                            // the request goes straight through permissionLauncher.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(p, permission)) {
                                val runner = BaseActionRunner(p)
                                val setup = DialogSetup(1, p, runner)
                                val dialog: BaseDialog<DialogCommonBinding> = CommonDialog()
                                setup.invoke(dialog)
                                dialog.showDialog(p.supportFragmentManager)
                            } else {
                                p.permissionLauncher.launch(permission)
                            }
                        }
                    }
                }
                // Checked after the download path, so the toast appears only when nothing is
                // selected.
                if (p.selectedItems.isEmpty()) {
                    showToast(p.getString(R.string.empty_download))
                }
            }

            10 -> {
                val f = f as AiTaskActivity
                // The seen flag goes into the shared DataManager; the layout is hidden only on
                // this screen.
                DataManager.noticeShowed = true
                val binding = f.binding
                binding.noticeLayout.visibility = View.GONE
            }

            11 -> {
                val f = f as DailyCheckDialog
                f.handleClaim()
            }

            12 -> {
                val f = f as FixPasswordDialog
                val binding = f.binding
                // A selected eye means the password is currently visible, so the field is masked
                // again; an unselected eye shows plain text. The selected state is flipped
                // afterwards.
                val selected = binding.eyeImage2.isSelected
                val eyeMethod = if (selected) {
                    // 密码隐藏
                    PasswordTransformationMethod.getInstance()
                } else {
                    // 密码可见
                    HideReturnsTransformationMethod.getInstance()
                }
                binding.confirmPasswordInput.transformationMethod = eyeMethod
                // Puts the cursor at the end of the text; null text gives position 0.
                binding.confirmPasswordInput.setSelection(
                    binding.confirmPasswordInput.text?.length ?: 0
                )
                binding.eyeImage2.isSelected = !binding.eyeImage2.isSelected
            }

            13 -> {
                val f = f as GemsRecordPickerDialog
                // The year and month go to the optional callback, which is skipped when it is
                // null. dismissAllowingStateLoss lets the dialog close even after the host's state
                // has been saved.
                f.onDateSelected?.invoke(f.selectedYear, f.selectedMonth)
                f.dismissAllowingStateLoss()
            }

            else -> {
                // Any i not matched above, including negative values, ends up here. The old ad
                // timer job is cancelled before a new one is stored, so AdManager.job holds only
                // the latest runTimer job.
                val f = f as MessageFragment
                AdManager.job?.cancel(null)
                AdManager.job = DefaultScope.launchSafely { AdManager.runTimer() }
                f.lifecycleScope.launch {
                    f.update()
                }
            }
        }
        return Unit
    }
}

private val com.weldetra.stargirl.databinding.DialogFixPasswordBinding.eyeImage2 get() = imgEye2
private val com.weldetra.stargirl.databinding.DialogFixPasswordBinding.confirmPasswordInput get() = txtConfirmPassword
