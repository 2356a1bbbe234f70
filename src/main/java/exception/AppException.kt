package exception

/**
 * Failures the app raises itself. AbortException thrown in a doContinuous block stops its retries.
 */
sealed class AppException : Exception() {
    class AbortException : AppException()
}
