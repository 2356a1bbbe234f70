/*
 * Callable that reloads the chat-history view model's paged adapter when invoked.
 */
package app.mycard

class RefreshAction2(private val viewModel: ChatHisViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.adapter.refresh()
    }
}
