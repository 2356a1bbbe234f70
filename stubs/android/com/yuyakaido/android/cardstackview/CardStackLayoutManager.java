/*
 * Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (yuyakaido's
 * CardStackView), which no registry serves. Lays out the top visibleCount cards from topPosition on,
 * each one filling the padded view, the top card drawn last; the cards behind shrink by
 * scaleInterval per step and, stacked from the top, peek out translationInterval dp higher per
 * step. CardStackView hands it the drags: past swipeThreshold of the width in an allowed direction
 * the top card flies out, topPosition moves on and the listener hears of the swipe; otherwise the
 * card returns. smoothScrollToPosition(topPosition + 1) swipes the top card out automatically.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private int topPosition;
    private boolean swiping;

    public CardStackLayoutManager(Context context) {
        this(context, CardStackListener.DEFAULT);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int count = Math.min(visibleCount, state.getItemCount() - topPosition);
        float step = translationInterval * context.getResources().getDisplayMetrics().density;
        for (int i = count - 1; i >= 0; i--) {
            View card = recycler.getViewForPosition(topPosition + i);
            addView(card);
            card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layoutDecorated(card, getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            float scale = 1f - i * (1f - scaleInterval);
            card.animate().cancel();
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setRotation(0f);
            card.setTranslationX(0f);
            card.setTranslationY(stackFrom == StackFrom.Top ? -i * step : 0f);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        topPosition = Math.max(0, Math.min(position, getItemCount()));
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View top = findViewByPosition(topPosition);
        if (position == topPosition + 1 && top != null && swipeableMethod.canSwipeAutomatically() && !swiping) {
            swipe(top, directions.get(directions.size() - 1));
        } else {
            scrollToPosition(position);
        }
    }

    boolean canDrag() {
        return swipeableMethod.canSwipeManually() && !swiping && findViewByPosition(topPosition) != null;
    }

    void drag(float dx, float dy) {
        View top = findViewByPosition(topPosition);
        if (top == null) return;
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(20f * dx / Math.max(1, getWidth()));
    }

    void release(float dx) {
        View top = findViewByPosition(topPosition);
        if (top == null) return;
        Direction direction = dx < 0 ? Direction.Left : Direction.Right;
        if (Math.abs(dx) > getWidth() * swipeThreshold && directions.contains(direction)) {
            swipe(top, direction);
        } else {
            top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(200).start();
        }
    }

    private void swipe(View top, Direction direction) {
        swiping = true;
        float sign = direction == Direction.Left ? -1f : 1f;
        top.animate().translationX(sign * getWidth() * 1.5f).rotation(sign * 20f).setDuration(250)
                .withEndAction(() -> {
                    swiping = false;
                    topPosition++;
                    requestLayout();
                    listener.onCardSwiped(direction);
                }).start();
    }
}
