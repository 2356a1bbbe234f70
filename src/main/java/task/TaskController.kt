package task

/** A view holder or view that can put its task display back to the given state (0 = initial). */
interface TaskController {
    fun reset(state: Int)
}
