package app.viewmodel

/**
 * Tells the screens collecting the view model's events (the home cards) to reload.
 */
class UserViewModelUpdateCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(true)
    }
}
