/*
 * Shows the images produced by one generation task and lets the user select some of them. The task
 * comes from the launching Intent under "ai_download_data". It is resolved through
 * UserManager.getGenerateData on the IO dispatcher inside a loading scope, and the returned URLs
 * fill a SelectableTagAdapter. The adapter reports every selection change back, which keeps
 * selectedItems and the count label in step; the download button reads only that set. The edit
 * icon switches the adapter into selectable mode and swaps the default layout for the edit layout.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import aiimage.ui.SelectableTagAdapter
import app.aiimage.callbacks.DownloadImagesLauncher
import app.base.BaseActivity
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenImageResultData
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.databinding.ActivityAiDownloadBinding
import app.click.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.ktx.launchLoading
import app.user.UserManager
import java.util.LinkedHashSet

class AiDownloadActivity : BaseActivity<ActivityAiDownloadBinding>() {
    /**
     * Mirror of the adapter's current selection, replaced wholesale on each onSelectionChanged
     * callback; it starts empty, so the download button refuses until something is picked.
     */
    var selectedItems: Set<String> = LinkedHashSet()

    /**
     * Read lazily on first use; the fetch dereferences it with !!, so starting this screen without
     * a parcelable under that key throws once loading begins.
     */
    val taskData: GenTaskData? by lazy { intent.getParcelableExtra("ai_download_data") }

    val adapter: SelectableTagAdapter by lazy { SelectableTagAdapter() }

    // ActivityResultLauncher for requesting WRITE_EXTERNAL_STORAGE permission
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                downloadImages()
            } else {
                Toast.makeText(this, "Permission denied, unable to download image", Toast.LENGTH_SHORT).show()
            }
        }

    override fun setupScreen(savedInstanceState: Bundle?) {
        // 设置状态栏字体为深色
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        binding.recyclerView.adapter = adapter
        // An empty or null selection hides tagLayout and shows the plain count text; otherwise the
        // label becomes, for three picked images, "3/" followed by the sub_result string.
        adapter.onSelectionChanged = { items ->
            selectedItems = items.toSet()
            if (items.isNullOrEmpty()) {
                binding.tagLayout.visibility = View.GONE
                binding.updateTagText.text = getString(R.string.sub_result_count)
            } else {
                binding.tagLayout.visibility = View.VISIBLE
                binding.updateTagText.text = items.size.toString() + "/" +getString(R.string.sub_result)
            }
        }
        adapter.onClearClick = {
            adapter.clearSelection()
        }

        lifecycleScope.launchLoading {
            flow {
                emit(UserManager.getGenerateData(taskData!!))
            }.flowOn(Dispatchers.IO).collect { value: GenImageResultData? ->
                value?.let {
                    binding.dataContainer.visibility = View.VISIBLE
                    binding.loadingLayout.visibility = View.GONE
                    adapter.setItems(value.urls)
                }
            }
        }

        binding.imgBack.onClick {
            finish()
        }

        binding.btnDownload.onClick {
            // An empty selection only shows a toast; below Android 13 (TIRAMISU) a non-empty one
            // requests write-storage permission first, and on 13 and above the download starts.
            if (selectedItems.isNullOrEmpty()) {
                Toast.makeText(this,"At least one image needs to be selected", Toast.LENGTH_SHORT).show()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Check and request WRITE_EXTERNAL_STORAGE permission
                permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
            } else {
                downloadImages()
            }

        }

        binding.imgEdit.onClick {
            adapter.isSelectable = true
            binding.layoutDefault.visibility = View.GONE
            binding.layoutEdit.visibility = View.VISIBLE
            binding.tagLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the selected images to the gallery.
     */
    fun downloadImages() = DownloadImagesLauncher(this)()
}
