/*
 * Declares an empty final class whose sole member is a public constructor.
 */
package com.weldetra.stargirl;

public final class R$attr {
    public R$attr() {
    }
}
