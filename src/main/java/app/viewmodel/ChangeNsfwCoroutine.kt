package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider

internal suspend fun MainViewModel.changeNsfw() {
    doContinuous {
        val result = ApiProvider.mainApi.getRoleClasses(
            emptyMap()
        )
        updates.emit(result.data ?: emptyList())
    }
    events.emit(true)
}
