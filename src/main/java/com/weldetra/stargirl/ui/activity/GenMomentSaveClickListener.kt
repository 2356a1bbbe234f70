/*
 * Saves the moment image shown on the pager's current page when the save control is clicked.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.ui.async.GenMomentDownloadJob
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.databinding.ActivityGenMomentBinding

internal class GenMomentSaveClickListener(private val activity: GenMomentActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Looks up the adapter item at the pager's current index; if no item exists there, the
        // click does nothing.
        val current = activity.adapter.items
            .getOrNull(activity.binding.viewPager2.currentItem) ?: return
        // On API 29 and later, the download job runs through launchLoading in the activity's
        // lifecycle scope; earlier versions first request WRITE_EXTERNAL_STORAGE through the
        // activity's permission launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            launchLoading(activity.lifecycleScope) { GenMomentDownloadJob(activity, current)() }
        } else {
            activity.storageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
