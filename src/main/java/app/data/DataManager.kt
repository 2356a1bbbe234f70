/*
 * Process-wide flags shared between screens. noticeShowed records that the AI task notice bar was
 * closed; UserManager.ready reads it.
 */
package app.data

object DataManager {
    var noticeShowed: Boolean = false
}
