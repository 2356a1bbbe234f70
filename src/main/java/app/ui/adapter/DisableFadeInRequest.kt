/*
 * Sets r to false on the p.h_2.a_2 builder that BotCardAdapter passes through loadHolder.
 */
package app.ui.adapter

object DisableFadeInRequest:(p.h_2.a_2)->Unit{
    override fun invoke(builder: p.h_2.a_2) {
        builder.r = false
    }
}
