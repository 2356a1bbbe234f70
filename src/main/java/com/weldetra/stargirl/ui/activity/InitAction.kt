/*
 * Singleton no-argument function object that runs AppInitializer.init when invoked.
 */
package com.weldetra.stargirl.ui.activity

import app.ktx.AppInitializer

object InitAction : () -> Unit {
    override fun invoke() {
        AppInitializer.init()
    }
}
