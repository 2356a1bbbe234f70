/*
 * Waits 1.5 seconds, then fades the tip text out over 0.5 seconds.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.AiLangActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * AiLangActivity.showLetterTip 中启动的协程体：
 * 延迟 1.5 秒后在主线程把提示淡出。
 */
internal suspend fun AiLangActivity.showLetterTip() {
    delay(1500L)
    // The view animation has to start on the main thread, whatever context the delay ran on.
    kotlinx.coroutines.withContext(Dispatchers.Main) {
        binding.tipText.animate()
            .alpha(0.0f)
            .setDuration(500L)
            .withEndAction { binding.tipText.visibility = android.view.View.GONE }
            .start()
    }
}
