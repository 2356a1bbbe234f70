/*
 * Joins PreviewBotActivity to its helper coroutines: `Helper(activity).execute()` runs the
 * helper's run(activity); the binding names the state renderer reads map to the layout's views.
 */
package com.weldetra.stargirl.ui.activity.create

import com.weldetra.stargirl.databinding.ActivityPreviewCreateBinding

internal class PreviewStep(private val block: suspend () -> Unit) {
    suspend fun execute() = block()
}

internal operator fun ObserveBotStateCoroutine.invoke(activity: PreviewBotActivity) = PreviewStep { run(activity) }
internal operator fun ConfirmExitCoroutine.invoke(activity: PreviewBotActivity) = PreviewStep { run(activity) }
internal operator fun ExitAfterDeleteCoroutine.invoke(activity: PreviewBotActivity) = PreviewStep { run(activity) }

internal val ActivityPreviewCreateBinding.tvName get() = name
internal val ActivityPreviewCreateBinding.tvNsfw get() = switchNsfw
internal val ActivityPreviewCreateBinding.tvPublic get() = switchPublic
internal val ActivityPreviewCreateBinding.tvCategory get() = type
internal val ActivityPreviewCreateBinding.tvGender get() = gender

typealias PreviewBotViewModelInitializer = CacheIdInitializer
