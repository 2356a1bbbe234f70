/*
 * Holds three static int arrays of one, four and six entries. The static initializer fills them
 * once, when the class is loaded.
 */
package com.weldetra.stargirl;

public final class R$styleable {
    public static final int[] quadStyleAttrs;
    public static final int[] singleStyleAttrs;
    public static final int[] sixStyleAttrs;

    static {
        singleStyleAttrs = new int[]{2130903447};
        quadStyleAttrs = new int[]{2130903292, 2130903294, 2130903542, 2130904510};
        sixStyleAttrs = new int[]{2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640};
    }

    public R$styleable() {
    }
}
