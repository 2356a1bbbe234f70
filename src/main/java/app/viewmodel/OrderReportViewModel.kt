/*
 * A view model for order reports that exposes the feedback outcome as a shared flow.
 */
package app.viewmodel

import app.base.PagingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderReportViewModel : PagingViewModel() {
    /**
     * The single extra buffer slot lets one result be emitted without waiting for a slow
     * collector.
     */
    val feedbackResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
}
