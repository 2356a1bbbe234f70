package app.dialog

/**
 * Marks a BaseDialog that opens at the bottom of the screen.
 */
interface BottomDialog
