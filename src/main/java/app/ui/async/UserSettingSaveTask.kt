/*
 * Saves profile edits and leaves the settings screen. The avatar URL stays as it is unless a newly
 * picked image uploads. The nickname, avatar and selected gender are then written through
 * UserManager. Outside edit mode the task opens MainActivity, and in every case the screen
 * finishes.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import app.net.uploadImage
import app.user.UserManager
import com.weldetra.stargirl.ui.activity.MainActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity

class UserSettingSaveTask(
    private val activity: UserSettingActivity
) {

    suspend fun run() {
        val currentUser = UserManager.getCurrentUser()
        // With no current user, the avatar starts as an empty string.
        var headImg = currentUser?.headImg ?: ""
        val avatarUri = activity.avatarUri
        if (avatarUri != null) {
            // A failed upload (empty URL) keeps the previous avatar URL.
            uploadImage(avatarUri).takeIf { it.isNotEmpty() }?.let { headImg = it }
        }
        val newHeadImg = activity.binding.etNickname.text.toString()
        UserManager.updateUserInfo(
            nickName = newHeadImg,
            avatarUrl = headImg,
            gender = activity.selectedGender
        )
        // A missing "edit" extra counts as false, which routes to MainActivity.
        if (!activity.intent.getBooleanExtra("edit", false)) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
