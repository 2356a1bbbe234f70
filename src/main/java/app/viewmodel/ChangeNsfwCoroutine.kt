/*
 * Fetches the role class list with no filters, passes it to updates, and then emits true on
 * events.
 */
package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider
import kotlinx.coroutines.CoroutineScope

internal suspend fun MainViewModel.changeNsfw() {
    doContinuous {
        val result = ApiProvider.mainApi.getRoleClasses(
            emptyMap()
        )
        updates.emit(result.data ?: emptyList())
    }
    events.emit(true)
}

/**
 * Wraps changeNsfw as a CoroutineScope block for launch-style calls.
 */
fun ChangeNsfwCoroutine(viewModel: MainViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = { viewModel.changeNsfw() }
