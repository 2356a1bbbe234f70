/*
 * Shows a task list: tasks are fetched off the main thread into a TaskAdapter. A first load can
 * run behind a loading dialog that stays up for at least 500 ms. Later reloads run without the
 * dialog, on resume and after sharing a finished task. The window is set to draw under a
 * transparent status bar with dark icons.
 */
package com.weldetra.stargirl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.click.onClick
import app.jalrinia.UiActionHandler
import app.net.ApiProvider
import app.ui.adapter.TaskAdapter
import com.weldetra.stargirl.databinding.ActivityTaskCenterBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskCenterActivity : BaseActivity<ActivityTaskCenterBinding>() {

    private val adapter: TaskAdapter by lazy() { TaskAdapter() }


    fun loadTasks(showLoading: Boolean) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            if (showLoading) showDialog(true)
            // Runs the 500 ms timer and the network fetch in parallel and waits for both. With a
            // 200 ms fetch the dialog shows for 500 ms, and with an 800 ms fetch it shows for 800
            // ms. Without showLoading the timer job ends at once, so only the fetch time counts.
            val response = coroutineScope {
                // Keeps the loading dialog visible for at least 500 ms
                val delayJob = launch {
                    if (showLoading) delay(500)
                }
                val data = async(Dispatchers.IO) { ApiProvider.mainApi.getTaskList() }
                delayJob.join()
                data.await()
            }
            // A null data field replaces the list with an empty one rather than keeping the old
            // items.
            adapter.setItems(response.data ?: listOf())
        }.invokeOnCompletion {
            // Runs whether the job succeeds, fails or is cancelled, so a dialog shown at the start
            // is dismissed however the load ends.
            if (showLoading) dismissDialog()
        }
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )

            this.statusBarColor = Color.TRANSPARENT

            WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = true
        }

        binding.imgBack.onClick {
            finish()
        }
        binding.list.adapter = adapter
        loadTasks(true)
        // A share click on a finished task reloads without the dialog so the list picks up the new
        // state.
        adapter.itemClickListener = UiActionHandler(this, 3)

    }

    /** Called when a task's reward request ends: the list is loaded again to show the new state. */
    fun setLoading(loading: Boolean) {
        loadTasks(loading)
    }

    /** Shows or hides the rating ("evaluation") task; hidden once the user has rated. */
    fun setRateVisible(visible: Boolean) {
        if (!visible) adapter.setItems(adapter.items.filter { it.action != "evaluation" })
    }

    companion object {
        const val defaultValue = 0
    }


    override fun onResume() {
        super.onResume()
        // Waits 500 ms and reloads only if the screen is still resumed, so no fetch starts after
        // the user has already moved on.
        lifecycleScope.launch {
            delay(500)

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) loadTasks(false)
        }

    }

}
