/*
 * A dialog that cannot be cancelled and confirms a gender filter by naming the chosen gender. The
 * right button calls onConfirm and then closes, while the left button only closes.
 */
package app.dialog

import app.base.BaseDialog
import app.click.onClick
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogConfirmGenderBinding

class ConfirmGenderDialog: BaseDialog<DialogConfirmGenderBinding>() {
    /**
     * With no arguments the value is 3, shown as "all". Arguments without the gender key give 0,
     * shown as "other", because Bundle.getInt defaults to 0.
     */
    private val gender by lazy { arguments?.getInt("gender") ?: 3 }

    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        isCancelable = false

        binding.content.text = getString(R.string.body_gender_filter, when (gender) {
            0 -> getString(R.string.other)
            1 -> getString(R.string.male)
            2 -> getString(R.string.female)
            else -> getString(R.string.all)
        })

        binding.left.onClick {
            dismissAllowingStateLoss()
        }

        binding.right.onClick {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
