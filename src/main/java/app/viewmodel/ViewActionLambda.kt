/*
 * Packs many small UI callbacks into one Function1. actionId picks the branch, target is the
 * object the branch acts on, and p1 is the argument the callback receives. Each branch casts
 * target, and p1 where it uses it, to the type it expects, so an id paired with the wrong target
 * fails with ClassCastException. Ids 0 through 13 have their own branches, and any other id treats
 * target as a ChoiceDialog.
 */
package app.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import app.chat.ChatMessage
import app.dialog.ChoiceDialog
import app.dialog.CommonDialogBuilder
import app.dialog.DialogHelper
import app.dialog.FixPasswordDialog
import app.ktx.showNotificationPermissionFallback
import app.ui.async.PermissionRequestAction as PermissionRequestClick
import com.weldetra.stargirl.data.UserInfo as UserState
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.UserInfo
import com.weldetra.stargirl.databinding.DialogFixPasswordBinding
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiDownloadActivity
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

public class ViewActionLambda(
  private val target: Any,
  private val actionId: Int,
) : Function1<Any?, Unit> {

  public override operator fun invoke(p1: Any?) {
    when (actionId) {
      // Marks the first cached card whose id matches the message's card id as unlocked; with no
      // match, nothing changes.
      0 -> {
        (p1 as RoleCache)
          .cards
          .firstOrNull {
            it.id == (target as ChatMessage)
              .getCardId()
          }
          ?.isUnlock = true
      }

      1 -> {
        (target as Function1<UserState, Unit>)
          .invoke(p1 as UserState)
      }

      2 -> {
        val it = p1 as Boolean
        val safeToInvoke = it
        val cont = target as CancellableContinuation<Boolean>
        // Resumes the waiting coroutine with the boolean only while it is still active, so a
        // cancelled or already resumed continuation is left alone.
        if (cont.isActive) {
          cont.resume(safeToInvoke)
        }
      }

      3 -> {
        val self = target as GenMomentActivity
        val permLauncher = self.notifyLauncher
        // POST_NOTIFICATIONS is requested at runtime only from API 33; older versions use the
        // notification-permission fallback instead.
        if (Build.VERSION.SDK_INT >= 33) {
          permLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
          showNotificationPermissionFallback()
        }
      }

      4 -> {
        val self = target as InviteActivity
        val shareLink = self.inviteLink
        val copySuccessStr = self.resources.getString(R.string.copy_success)
        // An empty or null invite link copies nothing and shows no toast.
        if (TextUtils.isEmpty(shareLink)) return
        val cm = self.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("label", shareLink))
        val copySuccessText = copySuccessStr
        if (!copySuccessText.isNullOrEmpty()) {
          Toast.makeText(self, copySuccessText, Toast.LENGTH_SHORT).show()
        }
      }

      5 -> {
        (target as MsgCenterActivity).goBack()
      }

      6 -> {
        val info = p1 as UserInfo
        (target as MyGemsActivity).binding.gemsNumText.setText(info.point.toString())
      }

      7 -> {
        (target as OrderReportActivity).goBack()
      }

      8 -> {
        val builder = p1 as CommonDialogBuilder
        val self = target as PreviewCardActivity
        // Fills a permission dialog with body text and a grant button whose click requests
        // WRITE_EXTERNAL_STORAGE, passing 100 and 0 to PermissionRequestClick.
        val permissionTitle = self.getString(R.string.permission_body)
        builder.config.bodyText = permissionTitle
        builder.setRightButton(
          self.getString(R.string.grant),
          PermissionRequestClick(
            100,
            self,
            0,
            "android.permission.WRITE_EXTERNAL_STORAGE"
          )
        )
      }

      9 -> {
        (target as TaskCenterActivity).goBack()
      }

      10 -> {
        (target as AiDownloadActivity).goBack()
      }

      11 -> {
        (target as DialogHelper).dismissSafely()
      }

      12 -> {
        val self = target as FixPasswordDialog
        val dialogBinding = self.binding as DialogFixPasswordBinding
        // A selected eye means the password is currently shown, so the selected case masks it and
        // the other case reveals it; the flag is then flipped so the icon matches.
        if (dialogBinding.ivEye.isSelected)
          dialogBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        else
          dialogBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the switch; null text counts as length
        // 0.
        val textLength = (dialogBinding.etPassword.text?.length ?: 0)
        dialogBinding.etPassword.setSelection(
          textLength
        )
        dialogBinding.ivEye.isSelected = !dialogBinding.ivEye.isSelected
      }

      13 -> {
        (target as GemsRecordPickerDialog).dismissAllowingStateLoss()
      }

      else -> {
        // Passes the dialog's value to onResult when a listener is set, then dismisses;
        // dismissAllowingStateLoss lets this run even after state has been saved.
        val dlg = target as ChoiceDialog
        val listener = dlg.onResult
        if (listener != null) {
          listener.invoke(dlg.value)
        }
        dlg.dismissAllowingStateLoss()
      }
    }
  }
}

/**
 * Short names for the binding's eye icon and new-password field, used by the password toggle
 * branch.
 */
private val DialogFixPasswordBinding.ivEye get() = imgEye1
private val DialogFixPasswordBinding.etPassword get() = txtNewPassword
