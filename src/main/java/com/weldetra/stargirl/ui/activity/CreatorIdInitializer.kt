/*
 * Builds CreatorActivity's view model from the intent's creator_id extra and ignores the creation
 * extras.
 */
package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CreatorViewModel

internal class CreatorIdInitializer(private val activity: CreatorActivity) : (CreationExtras) -> CreatorViewModel {
    override fun invoke(extras: CreationExtras): CreatorViewModel {
        // If creator_id is absent, the id falls back to 0.
        return CreatorViewModel(activity.intent.getIntExtra("creator_id", 0))
    }
}
