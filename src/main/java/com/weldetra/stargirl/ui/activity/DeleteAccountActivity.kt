/*
 * First confirmation of the account deletion, started by SettingActivity for a result. Confirming
 * returns RESULT_OK, after which SettingActivity shows the last confirmation and deletes.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogDeleteBinding

class DeleteAccountActivity : BaseActivity<DialogDeleteBinding>() {
    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.txtTitle.text = getText(R.string.setting_delete_acc1)
        binding.txtLeft.text = getText(R.string.cancel_txt)
        binding.txtRight.text = getText(R.string.setting_delete_acc2)
        binding.txtLeft.onClick { finish() }
        binding.txtRight.onClick {
            setResult(RESULT_OK)
            finish()
        }
    }
}
