/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.weldetra.stargirl;

public final class R$drawable {
    public R$drawable() {
    }
}
