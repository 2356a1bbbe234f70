/*
 * Confirmation dialog that shows the regeneration cost. The right button runs onDismiss and may
 * save a no-remind choice, while the left button closes without running the callback.
 */
package app.dialog

import androidx.core.content.edit
import app.base.BaseDialog
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogRegenChatBinding

class CostDialog : BaseDialog<DialogRegenChatBinding>() {
    var onDismiss: (() -> Unit)? = null


    /**
     * A missing arguments bundle or a missing key gives a cost of 0.
     */
    private val cost: Int by lazy { arguments?.getInt("cost") ?: 0 }

    override fun initView() {
        binding.content.text = getString(R.string.regen_cost, cost)
        binding.noRemind.setOnClickListener { it.isSelected = !it.isSelected }
        binding.left.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.right.setOnClickListener {
            onDismiss?.invoke()
            // The flag is written both in memory and to preferences under no_remind_regen, so it
            // survives a restart.
            if (binding.noRemind.isSelected) {
                LocalData.noRemindRegen = true
                LocalData.prefs.edit {
                    putBoolean("no_remind_regen", true)
                }
            }
            dismissAllowingStateLoss()
        }
    }
}
