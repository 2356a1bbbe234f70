/*
 * Stand-in for com.yuyakaido.android.cardstackview.SwipeableMethod (yuyakaido's CardStackView),
 * which no registry serves: whether the top card may be swiped by code, by hand, both or neither.
 */
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual || this == Automatic;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
