package app.viewmodel

import app.net.ApiProvider
import kotlinx.coroutines.CoroutineScope

/**
 * First load of the discover tabs (bot/role_class) into updates.
 */
class MainInitBlock(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.updates.emit(ApiProvider.mainApi.getRoleClasses(emptyMap()).data ?: emptyList())
    }
}
