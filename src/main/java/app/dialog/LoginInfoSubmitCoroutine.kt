/*
 * Saves the login profile from the image picker. It hides the keyboard, uploads a picked avatar,
 * and stores the nickname, avatar and selected index through UserManager. It then finishes the
 * host activity, opens MainActivity and dismisses the picker.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.net.uploadImage
import app.user.UserManager
import com.weldetra.stargirl.ui.activity.MainActivity

suspend fun ImagePickerFragment.submitLoginInfo() {
    // hide the soft keyboard before submitting
    val decorView = requireActivity().window.decorView
    // From API 30 (R) the insets controller hides the keyboard; older versions use
    // InputMethodManager, and runCatching swallows any failure there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
        runCatching {
            val imm = decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(decorView.windowToken, 0)
        }
    }

    val currentHead = UserManager.getCurrentUser()?.headImg ?: ""
    // Only a picked avatar is uploaded; otherwise the current head image is kept, or an empty
    // string if no user is loaded.
    val newHead = avatarUri?.let { uploadImage(it) } ?: currentHead
    UserManager.updateUserInfo(nickName = binding.etNickname.text.toString(), avatarUrl = newHead, gender = selectedIndex)
    activity?.finish()
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtras(bundleOf())
    startActivity(intent)
    dismissAllowingStateLoss()
}
