/*
 * Updates a character counter or a save button as text changes, on one of three screens chosen by
 * mode.
 */
package app.ui.async

import android.text.Editable
import android.text.TextWatcher
import app.base.BaseActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.ReportActivity
import com.weldetra.stargirl.ui.activity.UserSettingActivity

/**
 * OrderReportActivity / ReportActivity / UserSettingActivity 共用的字符计数 TextWatcher。
 * 按 [mode] 区分三种用法（每种对应一段 afterTextChanged）。
 */
internal class CharLimitWatcher(
    private val host: BaseActivity<*>,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Only afterTextChanged reacts; mode must match the host's type, otherwise the cast below
     * throws ClassCastException.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> { // OrderReportActivity
                val activity = host as OrderReportActivity
                // Counts the edited text itself; a null editable shows 0/800.
                activity.binding.countDetail.text =
                    (editable?.length ?: 0).toString() + "/800"
            }
            1 -> { // ReportActivity
                val activity = host as ReportActivity
                // Counts the current text of etDes, so 12 characters shows 12/500.
                activity.binding.txtDesNum.text =
                    activity.binding.etDes.text.toString().length.toString() + "/500"
                // Save is enabled only when a reason other than 0 is selected and the description
                // is not empty.
                activity.binding.save.isEnabled =
                    activity.selectedReason != 0 && activity.binding.etDes.text.toString().isNotEmpty()
            }
            else -> { // UserSettingActivity
                val activity = host as UserSettingActivity
                // Every mode other than 0 and 1 falls through to here.
                activity.updateSaveButton()
            }
        }
    }
}
