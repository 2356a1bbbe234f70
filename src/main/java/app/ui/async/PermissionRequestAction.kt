/*
 * A deferred action whose meaning depends on kind. Kind 0 requests the one permission named by
 * argument from PreviewCardActivity under requestCode. Other kinds launch a delete job with a
 * loading state on the DeleteDialog's scope, for a character moment (1) or a card (any other).
 * Each delete job receives requestCode as its number.
 */
package app.ui.async

import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import app.mycard.CharacterMomentFragment
import app.mycard.DeleteCardCoroutine
import app.mycard.DeleteJob
import app.mycard.MyCardFragment
import app.dialog.DeleteDialog
import app.ktx.launchLoading

/**
 * Target and argument must have the types that kind expects, or the casts throw
 * ClassCastException.
 */
class PermissionRequestAction(
    private val requestCode: Int,
    private val target: Any,
    private val kind: Int,
    private val argument: Any
) : Function0<Unit> {
  override fun invoke() {
    when(kind) {
      0 -> {
        val permissions = arrayOf(argument as String)
        ActivityCompat.requestPermissions(target as PreviewCardActivity, permissions, requestCode)
      }
      1 -> {
        // Running on the dialog's lifecycleScope cancels the job once the dialog is destroyed.
        val scope = (target as DeleteDialog).lifecycleScope
        val fragment = argument as CharacterMomentFragment
        scope.launchLoading { DeleteJob(fragment, requestCode)() }
      }
      else -> {
        val scope = (target as DeleteDialog).lifecycleScope
        val fragment = argument as MyCardFragment
        scope.launchLoading { DeleteCardCoroutine(fragment, requestCode).run() }
      }
    }
  }
}
