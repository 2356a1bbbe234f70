/*
 * Configures a builder by setting its m field from a list holding one new s.a_2 instance.
 */
package app.ui.async

object LoadHolderConfigurer : (p.h_2.a_2) -> Unit {

    override fun invoke(builder: p.h_2.a_2) {
        builder.m = u.b_2.a(arrayOf<s.c>(s.a_2()).toList())
    }
}
