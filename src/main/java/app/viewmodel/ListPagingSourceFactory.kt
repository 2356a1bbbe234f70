/*
 * Builds a new ChattingMsgPagingSource bound to the given CollectViewModel each time the pager asks
 * for one.
 */
package app.viewmodel

internal class ListPagingSourceFactory(
    val parent: CollectViewModel,
) : () -> CollectViewModel.ChattingMsgPagingSource {
    override fun invoke(): CollectViewModel.ChattingMsgPagingSource {
        return parent.ChattingMsgPagingSource()
    }
}
