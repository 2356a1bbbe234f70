/*
 * Edits the signed-in user's profile: nickname, gender and avatar. Fields are prefilled in
 * setupScreen from UserManager. The save button is enabled only while the nickname is non-blank,
 * and this is rechecked after every edit, random pick, gender change or avatar pick. A picked
 * avatar is kept in avatarUri and previewed at once. Saving (UserSettingSaveTask) uploads a picked
 * avatar, then sends the nickname, selectedGender and avatar URL to UserManager.updateUserInfo
 * behind a loading dialog, and closes the screen.
 */
package com.weldetra.stargirl.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.onClick
import app.ktx.loadImage
import app.ktx.showToast
import app.ui.async.UserSettingAction
import app.ui.async.UserSettingClickHandler
import app.ui.async.UserSettingLoadCoroutine
import app.ui.async.UserSettingPickImageClick
import app.user.UserManager
import app.user.UserManager.observeUser
import com.weldetra.stargirl.databinding.ActivityUserSettingBinding
import kotlinx.coroutines.launch

class UserSettingActivity : BaseActivity<ActivityUserSettingBinding>() {

    var avatarUri: Uri? = null
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts. A grant opens the image picker, and a denial shows a long toast about the media
     * permission.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            galleryLauncher.launch("image/*")
        } else {
            showToast(getString(com.aboutai.startgirl2025.R.string.prem_android_media))
        }
    }
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }
    /**
     * GetContent returns null when the user cancels, which leaves the current avatar untouched.
     * Otherwise the pick is remembered for saving and previewed immediately, with avatar_info as
     * the placeholder and error image.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        avatarUri = uri
        binding.ivAvatar.loadImage(
            uri,
            com.aboutai.startgirl2025.R.drawable.avatar_info
        ) {
            error(com.aboutai.startgirl2025.R.drawable.avatar_info)
        }

        updateSaveButton()
    }

    val items = ArrayList<String>()

    // 性别选项：1=男, 2=女, 3=先不告诉你
    var selectedGender = 1

    override fun setupScreen(savedInstanceState: Bundle?) {
        // 设置透明状态栏
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }

        // 加载用户信息
        observeUser { userInfo ->
            binding.tvUserName.text = userInfo.name
            binding.txtUserId.text = userInfo.id.toString()

            binding.tvUserName.isSelected = true
        }
        lifecycleScope.launch {
            // Prefills the nickname field using the same blank-name fallback, then selects the
            // stored gender, using 1 when the value is missing.
            binding.etNickname.setText(UserManager.getCurrentUser()?.name.orEmpty())
            updateGenderSelection(UserManager.getCurrentUser()?.gender ?: 1)
            // Loads the u/name suggestions for the random button; an empty nickname gets one.
            UserSettingLoadCoroutine(this@UserSettingActivity).load()
        }

        // 随机昵称按钮
            // Picks one of the u/name suggestions; setText fires the text watcher below.
            binding.icRandom.onClick(UserSettingAction(this, 0))

            // 相机按钮 - 更换头像
            binding.llAdd.onClick(UserSettingPickImageClick(this))

            // 性别选择
            binding.male.onClick {
                this.updateGenderSelection(1)

            }

            binding.female.onClick {
                this.updateGenderSelection(2)

            }

            binding.other.onClick {
                this.updateGenderSelection(3)

            }

            // 复制账号按钮
            binding.imgCopy.onClick {
                // Copies user_id to the clipboard, or an empty string when no user is loaded, then
                // confirms with a short toast.
                lifecycleScope.launch {
                    val userId = UserManager.getCurrentUser()?.id?.toString().orEmpty()
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("userId", userId)
                    clipboard.setPrimaryClip(clip)
                    showToast(getString(com.aboutai.startgirl2025.R.string.copied))
                }


            }

            // 保存按钮
            // Uploads a picked avatar (system/upload), then saves with u/update.
            binding.save.onClick(UserSettingClickHandler(this, 1))

            // 返回按钮
            binding.imgBack.onClick {
                finish()
            }

            // 昵称输入监听
            binding.etNickname.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Caps the nickname at 20 characters: pasting 25 characters deletes the
                        // last 5 and puts the cursor at position 20. The delete re-enters this
                        // watcher, which then sees length 20 and does nothing.
                        if (s.length > 20) {
                            s.delete(20, s.length)
                            binding.etNickname.setSelection(20)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Re-evaluates the save button on each change, so clearing the field disables
                    // it.
                    lifecycleScope.launch {
                        updateSaveButton()
                    }
                }


            })


    }

    fun updateGenderSelection(gender: Int) {
        // All three views are cleared first so exactly one stays selected. Any value other than 1
        // or 2, such as 3 or 0, falls through to the other option.
        binding.male.isSelected = false
        binding.other.isSelected = false
        binding.female.isSelected = false
        selectedGender=gender
        when (gender) {
            1 -> {
                binding.male.isSelected = true
            }
            2 -> {
                binding.female.isSelected = true
            }
            else -> {
                binding.other.isSelected = true
            }
        }
        // Reloads the avatar preview, preferring an image picked on this screen over the stored
        // headImg.
        binding.ivAvatar.loadImage(
            avatarUri ?: UserManager.getCurrentUser()?.headImg.orEmpty(),
            com.aboutai.startgirl2025.R.drawable.avatar_info
        ) {
            error(com.aboutai.startgirl2025.R.drawable.avatar_info)
        }
        updateSaveButton()


    }

    fun updateSaveButton() {
        // isNullOrBlank treats whitespace-only text as empty, so a nickname of three spaces keeps
        // save disabled.
        val isEnabled = !binding.etNickname.text.isNullOrBlank()
        binding.save.isEnabled = isEnabled
    }
}
