/*
 * Holds a one-slot-buffered event flow that carries account deletion results from DeleteAccount to
 * the UI.
 */
package app.viewmodel

import app.base.PagingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingViewModel : PagingViewModel() {
    /**
     * 设置结果事件流，用于向 ui 层回传操作结果
     * 0: 删除失败
     * 1: 删除成功
     */
    val results = MutableSharedFlow<Int>(extraBufferCapacity = 1)
}
