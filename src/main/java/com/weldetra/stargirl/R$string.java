/*
 * An empty final class holding nothing but a public constructor.
 */
package com.weldetra.stargirl;

public final class R$string {
    public R$string() {
    }
}
