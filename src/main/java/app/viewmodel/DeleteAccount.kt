/*
 * Deletes the account through the API and emits into the setting view model's results: 1 when the
 * response code is 1, otherwise 0.
 */
package app.viewmodel

import app.net.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccount(private val viewModel: SettingViewModel) {

    suspend fun delete() {
    // coroutineScope also waits for the launched 500 ms delay, so this takes at least that long.
    val result = coroutineScope {
        launch {
            delay(500)
        }
        withContext(Dispatchers.IO) {
            ApiProvider.mainApi.deleteUser()
        }
    }
        if (result.code == 1) {
            viewModel.results.emit(1)
        } else {
            viewModel.results.emit(0)
        }
    }
}
