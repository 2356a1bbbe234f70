/*
 * Edits the signed-in user's profile: nickname, gender and avatar. Fields are prefilled in
 * setupScreen from UserManager. The save button is enabled only while the nickname is non-blank,
 * and this is rechecked after every edit, random pick, gender change or avatar pick. A picked
 * avatar is kept in avatarUri and previewed at once. Saving sends the nickname, selectedGender and
 * avatar to UserManager.updateUserInfo behind a loading dialog. It closes the screen on success
 * and toasts the error message otherwise.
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
import app.user.UserManager
import com.weldetra.stargirl.databinding.ActivityUserSettingBinding
import kotlinx.coroutines.launch

class UserSettingActivity : BaseActivity<ActivityUserSettingBinding>() {

    private var avatarUri: Uri? = null
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts. A grant opens the image picker, and a denial shows a long toast about the media
     * permission.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            galleryLauncher.launch("image/*")
        } else {
            app.toast.ToastUtil.showLong(this, getString(com.aboutai.startgirl2025.R.string.prem_android_media))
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

    val items = ArrayList<Any>()

    // 性别选项：1=男, 2=女, 3=先不告诉你
    private var selectedGender = 1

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
        UserManager.observeUser(this) { userInfo ->
            if (userInfo!=null){
                binding.tvUserName.text = userInfo.name.ifBlank {
                    app.user.UserNaming.generate(userInfo.id.toString())
                }
            }else{
                binding.tvUserName.text = ""
            }

            binding.tvUserName.select()
        }
        lifecycleScope.launch {
            // Prefills the nickname field using the same blank-name fallback, then selects the
            // stored gender, using 1 when the value is missing.
            binding.etNickname.setText(UserManager.getCurrentUser().let{if (it!=null) it.name.ifNullOrBlank { app.user.UserNaming.generate(it.id.toString()) } else ""})
            updateGenderSelection(UserManager.getCurrentUser()?.gender ?: 1)
        }

        // 随机昵称按钮
            binding.icRandom.onClick {
                // Picks one of these fixed names at random. setText also fires the text watcher
                // below, and the direct updateSaveButton call refreshes the button straight away.
                val nicknames = listOf(
                    "StarGirl", "MoonShadow", "CyberPhoenix", "NovaBlade",
                    "AuroraFlame", "PixelWolf", "NeonPhantom", "ZenithRay"
                )
                binding.etNickname.setText(nicknames.random())
                updateSaveButton()


            }

            // 相机按钮 - 更换头像
            binding.llAdd.onClick {
                galleryLauncher.launch("image/*")
            }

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
                    app.toast.ToastUtil.showShort(this@UserSettingActivity, getString(com.aboutai.startgirl2025.R.string.copied))
                }


            }

            // 保存按钮
            binding.save.onClick {
                lifecycleScope.launch {
                    showDialog(true)
                    // Trimmed so surrounding spaces are not saved; a blank result is sent as a
                    // null nickName.
                    val nickname = binding.etNickname.text.toString().trim()
                    val result = UserManager.updateUserInfo(
                        nickName = nickname.takeIf { it.isNotBlank() },
                        sex = selectedGender,
                        headImg = avatarUri.toString()
                    )
                    // Success and Error both hide the dialog themselves. Loading does nothing here
                    // and leaves the dialog to the completion handler.
                    when(result) {
                        is NetworkResult.Success -> {

                            showDialog(false)
                            app.toast.ToastUtil.showShort(this@UserSettingActivity, getString(com.aboutai.startgirl2025.R.string.save_item_success))

                            finish()

                        }

                        is NetworkResult.Error -> {
                            showDialog(false)

                            app.toast.ToastUtil.showShort(this@UserSettingActivity, result.message)
                        }

                        is NetworkResult.Loading -> {
                            // Loading state, ignore
                        }
                    }

                }.invokeOnCompletion {
                    // Hides the dialog however the save coroutine ends, including cancellation
                    // when the activity is destroyed mid-request.
                    showDialog(false)
                }
            }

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

    private fun updateGenderSelection(gender: Int) {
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
