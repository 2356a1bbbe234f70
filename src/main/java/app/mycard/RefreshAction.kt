/*
 * Invoking it calls refresh on the adapter held by the given ChatHisViewModel.
 */
package app.mycard

class RefreshAction(val viewModel: ChatHisViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.adapter.refresh()
    }

}
