/*
 * Fills the step-three description and chat-example fields from each cache the view model emits,
 * using its default cache when the value is null.
 */
package app.mycard

import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.databinding.FragmentStepThreeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class InitEditDataCoroutine(private val fragment: StepThreeFragment) : suspend (CoroutineScope) -> Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagingEvents.value.collectLatest { cache: CreateJalroRex? ->
            // 没有编辑缓存时使用默认数据
            val editCache = cache ?: fragment.viewModel.defaultCache
            with(fragment.binding as FragmentStepThreeBinding) {
                desEditText.setText(editCache.description)
                diaEditText.setText(editCache.chatExample)
            }
            // Runs after both fields are set, so the refresh sees the new text.
            fragment.refresh()
        }
    }
}
