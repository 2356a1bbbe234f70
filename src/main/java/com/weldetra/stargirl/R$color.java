/*
 * An empty final class; its only member is a public constructor.
 */
package com.weldetra.stargirl;

public final class R$color {
    public R$color() {
    }
}
