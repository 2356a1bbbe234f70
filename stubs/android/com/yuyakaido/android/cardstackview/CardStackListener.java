/*
 * Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (yuyakaido's CardStackView),
 * which no registry serves: told of each card that leaves the stack.
 */
package com.yuyakaido.android.cardstackview;

public interface CardStackListener {
    CardStackListener DEFAULT = direction -> { };

    void onCardSwiped(Direction direction);
}
