package app.ktx

/**
 * Events sent to the screens. A LoadingEvent shows (visible) or hides the loading dialog; handled
 * marks one already acted on, so a replay after resume does nothing.
 */
sealed class UiEvent {
    class LoadingEvent(val visible: Boolean) : UiEvent() {
        var handled: Boolean = false
    }
}
