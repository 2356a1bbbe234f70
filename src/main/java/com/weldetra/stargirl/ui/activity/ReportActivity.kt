/*
 * Builds a report form with a description field, a mailbox field and nine reason options, each
 * wired to a listener object that gets this activity and a small integer selector. selectReason
 * keeps the reasons mutually exclusive by clearing every option before marking the tapped one. The
 * report target arrives as the "id" extra, with -1 when it is absent.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseActivity
import app.click.onClick
import app.ui.async.CharLimitWatcher
import app.ui.async.FieldTextWatcher
import app.ui.async.ReportButtonAction
import app.ui.async.ReportChoiceAction
import app.ui.async.ReportClickHandler
import app.ui.async.ReportOptionAction
import com.weldetra.stargirl.databinding.ActivityReportBinding
import com.bravonor.shape.widget.ShapeTextView

class ReportActivity : BaseActivity<ActivityReportBinding>() {

    val reportId by lazy { intent.getIntExtra("id", -1) }

    /**
     * Falls back to -1 when the task_id extra is missing.
     */
    @get:JvmName("getReportTaskId")
    val taskId by lazy { intent.getIntExtra("task_id", -1) }

    val description: String = ""
    /**
     * Holds the chosen reason value and starts at DEFAULT_STATE.
     */
    var selectedReason: Int = DEFAULT_STATE

    override fun setupScreen(bundle: Bundle?) {
        WindowInsetsControllerCompat(
            /* window = */ window,
            /* view = */ window.decorView
        ).isAppearanceLightStatusBars = true

        // Insets pass through unchanged, so the root gets no automatic padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        binding.etDes.addTextChangedListener(CharLimitWatcher(this, 1))

        binding.etMailbox.addTextChangedListener(FieldTextWatcher(this, 0))

        // Each listener class is reused with different integers, so only the class and number
        // together identify what a view does.
        binding.imgBack.onClick(ReportChoiceAction(this, 0))

        binding.save.onClick(ReportClickHandler(this, 1))

        binding.orderReport.onClick(ReportButtonAction(this, 1))

        binding.txtCharacter.onClick(ReportOptionAction(this, 1))

        binding.txtFunction.onClick(ReportChoiceAction(this, 1))

        binding.txtAiGenerated.onClick(ReportClickHandler(this, 2))

        binding.txtOther.onClick(ReportButtonAction(this, 2))

        binding.getOutOfCharacter.onClick(ReportOptionAction(this, 2))

        binding.inaccurate.onClick(ReportChoiceAction(this, 2))

        binding.repeatReply.onClick(ReportClickHandler(this, 0))

        binding.waitingTooLong.onClick(ReportButtonAction(this, 0))

        binding.canTFindAnythingToLike.onClick(ReportOptionAction(this, 0))
    }

    companion object {

        const val DEFAULT_STATE = 0
        /**
         * Clears all nine reason views, then selects the given one, so exactly one reason appears
         * selected afterwards.
         */
        fun selectReason(activity: ReportActivity, view: ShapeTextView) {
            activity.binding.txtCharacter.isSelected = false
            activity.binding.txtFunction.isSelected = false
            activity.binding.txtAiGenerated.isSelected = false
            activity.binding.txtOther.isSelected = false

            activity.binding.getOutOfCharacter.isSelected = false
            activity.binding.inaccurate.isSelected = false
            activity.binding.repeatReply.isSelected = false
            activity.binding.waitingTooLong.isSelected = false
            activity.binding.canTFindAnythingToLike.isSelected = false

            // Must come after the resets, or tapping an already selected option would leave it
            // unselected.
            view.isSelected = true
            // A reason picked after the details were typed enables Save through the typing rule.
            CharLimitWatcher(activity, 1).afterTextChanged(activity.binding.etDes.text)
        }
    }
}
