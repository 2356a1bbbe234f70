/*
 * Shows a bottom dialog where the user picks an avatar, a gender and a nickname before saving. The
 * gender tabs share selectedIndex through selectTab, and the chosen avatar is stored in avatarUri
 * by the content picker. A loading coroutine fills the nickname list that the random button draws
 * from. Saving runs a submit coroutine under a loading indicator, with this fragment as its source
 * of state.
 */
package app.dialog

import android.Manifest
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.ktx.launchLoading
import app.ktx.loadImage
import com.aboutai.startgirl2025.R
import app.click.onClick
import com.weldetra.stargirl.databinding.DialogInfoLoginBinding

/**
 * ImagePickerFragment 类，用于显示登录信息设置对话框
 * 继承自 BaseDialog，提供用户头像、昵称、性别等信息设置功能
 */
class ImagePickerFragment() : BaseDialog<DialogInfoLoginBinding>() {
    // 当前选择的头像 URI
    var avatarUri: Uri? = null
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // The picker opens only if the storage permission is granted; a denial does nothing.
        if (it) {
            getContent.launch("image/*")
        }
    }

    val contentUri = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    val getContent = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // A cancelled pick returns null and leaves the previous avatar in place.
            avatarUri = uri
            binding.ivAvatar.loadImage(avatarUri, R.drawable.avatar_info)
        }
    }

    // 当前选择的性别
    var selectedIndex = 1 // 0 保密，1 男，2 女

    // 昵称列表
    val nicknames = arrayListOf<String>()
    /**
     * 判断是否为底部弹窗样式
     * @return Boolean 是否为底部弹窗
     */
    override fun isBottomStyle(): Boolean {
        return true
    }


    /**
     * 初始化视图和事件监听
     */
    override fun initView() {
        // 关闭按钮点击事件
        binding.close.onClick {
            dismissAllowingStateLoss()
        }

        // Applies the default value of 1 so one tab is highlighted before any click.
        selectTab(selectedIndex)

        lifecycleScope.launchLoading {
            loadNicknames()
        }

        binding.male.onClick {
            if (!it.isSelected) {
                selectTab(1)
            }

        }
        binding.female.onClick {
            if (!it.isSelected) {
                selectTab(2)
            }
        }
        binding.other.onClick {
            if (!it.isSelected) {
                selectTab(0)
            }
        }

        binding.randomIcon.onClick {
            // The random button does nothing until the nickname list has entries; the random
            // generator is seeded with the current time in milliseconds.
            if (nicknames.isNotEmpty()) {
                binding.etNickname.setText(nicknames.random(kotlin.random.Random(System.currentTimeMillis())))
            }
        }
        // 昵称输入框文本变化监听
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Save stays enabled only while the nickname has a non-whitespace character; for
                // example, three spaces disable it.
                binding.saveButton.isEnabled = !binding.etNickname.text.toString().isBlank()
            }
        })

        // 头像点击事件，打开相册选择图片
        binding.avatar.onClick {
            // From Android 10 on, the picker opens directly; older versions first request
            // READ_EXTERNAL_STORAGE, and its callback opens the picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getContent.launch("image/*")
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // 保存按钮点击事件，提交用户设置
        binding.saveButton.onClick {
            lifecycleScope.launchLoading {
                submitLoginInfo()
            }

        }
    }


    /**
     * 选择标签
     * @param name 选择的标签索引（0 保密，1 男，2 女）
     */
    fun selectTab(name: Int) {
        binding.male.isSelected = false
        binding.other.isSelected = false
        binding.female.isSelected = false
        selectedIndex = name
        // All three tabs are cleared first so exactly one ends up selected. Any value other than 1
        // or 2 selects the other tab, while selectedIndex keeps the raw value.
        when (name) {
            1 -> binding.male.isSelected = true
            2 -> binding.female.isSelected = true
            else -> binding.other.isSelected = true
        }
    }
}
