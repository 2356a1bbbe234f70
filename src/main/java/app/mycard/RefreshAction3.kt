/*
 * Reloads the message list by refreshing the adapter of the given MsgListFragment.
 */
package app.mycard

class RefreshAction3(private val viewModel: MsgListFragment) : () -> Unit {
    override fun invoke() {
        viewModel.msgAdapter.refresh()
    }
}
