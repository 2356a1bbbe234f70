package app.base

import androidx.lifecycle.ViewModel

/**
 * Empty base for paging screens; it adds nothing to ViewModel.
 */
open class PagingViewModel : ViewModel()
