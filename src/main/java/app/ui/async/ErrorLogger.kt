/*
 * Receives throwables as a plain function and reads each one's message.
 */
package app.ui.async

object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
