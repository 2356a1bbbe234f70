/* Errors of the app's own flows; Silent is one that shows no failure to the user. */
package app.error

sealed class AppError : Exception() {
    object Silent : AppError()
}
