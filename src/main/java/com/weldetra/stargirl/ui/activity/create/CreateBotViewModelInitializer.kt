/*
 * Builds the editor's view model from the cache_id extra. Without that extra, a random id is taken
 * from a UUID hash, so each such start gets a new id.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CreateBotViewModel
import java.util.UUID

internal class CreateBotViewModelInitializer(private val activity: CreateBotActivity) :
    Function1<CreationExtras, CreateBotViewModel> {
  override fun invoke(extra: CreationExtras): CreateBotViewModel {
    val cacheId = activity.intent.getIntExtra("cache_id",
        UUID.randomUUID().hashCode())
    return CreateBotViewModel(cacheId)
  }
}
