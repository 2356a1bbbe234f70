/*
 * Stores the application context in AppContext when androidx.startup runs this initializer, which
 * needs no other initializer first and returns Unit.
 */
package com.kotlin.extensions.app

import android.content.Context
import androidx.startup.Initializer
import app.core.AppContext

class ContextInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        AppContext._app = context.applicationContext
        return Unit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
