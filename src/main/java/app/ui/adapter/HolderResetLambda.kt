/*
 * A function object that sets r to false on the h_2.a_2 it receives.
 */
package app.ui.adapter

import p.h_2

object HolderResetLambda : (h_2.a_2) -> Unit {
    override fun invoke(builder: h_2.a_2) {
        builder.r = false
    }
}
