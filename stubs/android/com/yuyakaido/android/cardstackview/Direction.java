/*
 * Stand-in for com.yuyakaido.android.cardstackview.Direction (yuyakaido's CardStackView), which no
 * registry serves: the way a card leaves the stack.
 */
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left,
    Right;

    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
