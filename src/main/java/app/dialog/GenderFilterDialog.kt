/*
 * Bottom-style picker for the gender filter. The buttons change a local selection, Save goes
 * through ConfirmGenderDialog, and only that dialog's confirmation sends the value to the server
 * and refreshes the user.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.click.ClickListenerWrapper
import app.ktx.launchLoading
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.weldetra.stargirl.databinding.DialogGenderFilterBinding

class GenderFilterDialog : BaseDialog<DialogGenderFilterBinding>() {

    /**
     * Falls back to 3, the value the all button selects, when there is no current user.
     */
    private var selectedGender: Int = UserManager.getCurrentUser()?.genderFilter ?: 3

    override fun initView() {
        // Every user update overwrites the local selection, so the refresh after saving redraws
        // the buttons from the server value.
        UserManager.observeUser(this) {
            updateGender(it.genderFilter)
        }

        binding.close.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })
        binding.btnSave.setOnClickListener(ClickListenerWrapper {
            ConfirmGenderDialog().apply {
                arguments = bundleOf("gender" to selectedGender)
                onConfirm = { changeGender() }
            }.showDialog(parentFragmentManager)
        })
        binding.all.setOnClickListener {
            updateGender(3)
        }
        binding.male.setOnClickListener {
            updateGender(1)
        }
        binding.female.setOnClickListener {
            updateGender(2)
        }
        binding.other.setOnClickListener {
            updateGender(0)
        }
    }

    private fun changeGender() {
        // The steps run in order; if setUserSub throws, the signal, the refresh and the dismiss
        // are all skipped.
        launchLoading(viewLifecycleOwner.lifecycleScope) {
            ApiProvider.mainApi.setUserSub(mapOf("gender_filter" to selectedGender))
            LocalData.momentSignal.tryEmit(true)
            UserManager.refreshUserSync()
            dismissAllowingStateLoss()
        }
    }

    private fun updateGender(gender: Int) {
        selectedGender = gender
        // Values 0 to 3 each select exactly one button; any other value leaves none selected.
        binding.all.isSelected = gender == 3
        binding.male.isSelected = gender == 1
        binding.female.isSelected = gender == 2
        binding.other.isSelected = gender == 0
    }

    override fun isBottomStyle(): Boolean {
        return true
    }
}
