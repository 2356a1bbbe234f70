/*
 * Holds the application Context in a late-initialized property that must be assigned before app is
 * read.
 */
package app.core

import android.content.Context

object AppContext {
    lateinit var _app: Context

    val app: Context
        get() = _app
}
