/*
 * Handles user info on the settings screen by kind: 0 selects gender value 0, and any other kind
 * fills the id, gender, avatar and nickname from a UserInfo result.
 */
package app.ui.async

import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.UserInfo
import com.weldetra.stargirl.ui.activity.UserSettingActivity

class UserInfoBinder(
    private val activity: UserSettingActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> activity.updateGenderSelection(0)
            else -> {
                // result must be a UserInfo, or the cast throws.
                val info = result as UserInfo
                activity.binding.apply {
                    txtUserId.text = info.id.toString()
                    // Only genders 1 and 2 are kept; any other value, such as 5, selects 0.
                    activity.updateGenderSelection(when (info.gender) {
                            1 -> 1
                            2 -> 2
                            else -> 0
                        }
                    )
                    ivAvatar.loadImage(info.headImg, R.drawable.avatar_info, HolderConfigurer)

                    etNickname.setText(info.name)
                    // Called last, once the id, gender, avatar and nickname are set.
                    activity.updateSaveButton()
                }
            }
        }
    }
}
