/*
 * Copies the input text into the view model's keyword, then starts the search job in the view
 * model's scope.
 */
package app.ui.async

import androidx.lifecycle.viewModelScope
import app.viewmodel.StartSearchCollectorJob
import com.weldetra.stargirl.ui.activity.SearchActivity
import kotlinx.coroutines.launch

class SearchContinuation(private val activity: SearchActivity) {
	operator fun invoke() {
		activity.viewModel.keyword = activity.binding.input.text.toString()
		activity.viewModel.viewModelScope.launch {
			StartSearchCollectorJob(activity.viewModel).run()
		}
	}
}
