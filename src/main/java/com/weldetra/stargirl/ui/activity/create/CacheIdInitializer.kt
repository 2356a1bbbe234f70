/*
 * Builds a PreviewBotViewModel from the launching intent's cache_id extra, using a random UUID's
 * hash code when that extra is absent.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.PreviewBotViewModel
import java.util.UUID

class CacheIdInitializer(val activity: PreviewBotActivity) : (CreationExtras) -> PreviewBotViewModel {
    override fun invoke(p1: CreationExtras): PreviewBotViewModel {
        return PreviewBotViewModel(activity.intent.getIntExtra("cache_id", UUID.randomUUID().hashCode()))
    }
}
