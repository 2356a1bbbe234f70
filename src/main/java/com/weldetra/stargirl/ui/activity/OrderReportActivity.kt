/*
 * Lets the user file an order report: a 4-column image grid, a detail field with a character-limit
 * watcher, and a save button that checks the form first. Image picking goes through two
 * activity-result launchers, and the view model decides between requesting storage permission and
 * opening the content picker, holding both launchers. OrderReportContinuation is started once the
 * screen is set up, and the save check refuses to go on while the view model still counts uploads
 * in progress.
 */
package com.weldetra.stargirl.ui.activity

import app.ui.adapter.ReportAdapter
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityOrderReportBinding
import app.click.onClick
import app.ui.async.CharLimitWatcher
import app.ui.async.OrderReportContinuation
import app.ktx.showToast
import listener.ReportItemClickListener
import app.net.uploadImage
import app.ui.async.OrderReportUploadCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.BranchClickHandler
import app.viewmodel.OrderReportViewModel

class OrderReportActivity : BaseActivity<ActivityOrderReportBinding>() {
    val TAG = "OrderReportActivity"

    @get:JvmName("getReportTaskId")
    val taskId by lazy { intent.getIntExtra("task_id", 0) }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Any exception from uploadImage is swallowed, so callers get "" on failure and cannot tell it
     * apart from an empty result.
     */
    suspend fun readUriText(uri: Uri): String = runCatching {
        uploadImage(uri)
    }.getOrDefault("")

    /**
     * Result launchers must be registered before the activity is started, which is why both are
     * created as property initializers.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        { uri -> uri?.let { adapter.items.add(it); adapter.notifyDataSetChanged() } }
    )
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        { granted -> onPermissionResult(granted) }
    )
    val viewModel: OrderReportViewModel by viewModels()
    val adapter: ReportAdapter by lazy { ReportAdapter() }

    override fun setupScreen(savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(this.window, window.decorView).isAppearanceLightStatusBars =
            true

        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // 设置 4 列网格
        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.rvShow.layoutManager = gridLayoutManager
        binding.rvShow.adapter = adapter
        adapter.itemClickListener = ReportItemClickListener(this)
        lifecycleScope.launch { OrderReportContinuation(this@OrderReportActivity).run() }
        binding.save.onClick {
            onSaveClick()
        }
        binding.imgBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.inputDetail.addTextChangedListener(CharLimitWatcher(this, 0))
    }

    private fun onPermissionResult(granted: Boolean) {
        // Both launchers are passed so the view model can either retry the permission request or
        // go on to the picker.
        viewModel.onPermissionResult(this, granted, pickLauncher, permissionLauncher)
    }

    /**
     * Checks run in order and stop at the first failure: pending uploads, then an empty contact
     * field, then empty details; the order number and screenshots are checked by the handler.
     */
    private fun onSaveClick() {
        if (viewModel.uploadingCount() > 0) {
            val content = getString(R.string.wait_uploading)
            showToast(content)
            return
        }
        binding.etEmail.text?.takeIf { it.isNotEmpty() }
            ?: run {
                val content = getString(R.string.please_complete)
                showToast(content)
                return
            }
        binding.inputDetail.text?.takeIf { it.isNotEmpty() }
            ?: run {
                val content = getString(R.string.please_complete)
                showToast(content)
                return
            }
        BranchClickHandler(this, 9)(null)
    }

    /**
     * Uploads the screenshots and sends the report; the view model counts it as uploading meanwhile.
     */
    suspend fun sendOrderReport() {
        viewModel.uploading++
        try {
            coroutineScope { OrderReportUploadCoroutine(this@OrderReportActivity) }
        } finally {
            viewModel.uploading--
        }
    }
}
