/*
 * Suspend callable that clears the unread messages in the fragment's view model.
 */
package app.mycard

class MessageInitCoroutine(private val fragment: MessageFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.clearUnreadMsg()
    }
}
