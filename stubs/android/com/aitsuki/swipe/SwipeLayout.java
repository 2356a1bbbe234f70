/*
 * Stand-in for com.aitsuki.swipe.SwipeLayout (aitsuki's swipe-menu layout), which no registry
 * serves. A child with layout_gravity start or end is a menu lying behind the content (the other
 * child); dragging the content sideways uncovers the menu, and on release the content settles open
 * (menu shown) or closed. With no menu child it is a plain FrameLayout.
 */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View content;
    private View menu;
    private boolean menuAtEnd;
    private int contentOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == content && menu != null;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return menu == null ? 0 : menu.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int range = menu.getWidth();
                return menuAtEnd ? Math.max(-range, Math.min(left, 0)) : Math.max(0, Math.min(left, range));
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                contentOffset = left - getPaddingLeft();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                int range = menu.getWidth();
                boolean open = Math.abs(contentOffset) > range / 2;
                int target = getPaddingLeft() + (open ? (menuAtEnd ? -range : range) : 0);
                dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
                postInvalidateOnAnimation();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is drawn last, over the menus, whatever the XML order.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int gravity = horizontalGravity(child);
            if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
                bringChildToFront(child);
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        content = null;
        menu = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = horizontalGravity(child);
            if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                // This stub keeps only one menu, the last child with start or end gravity, so a
                // layout with a menu on each side swipes only one way. The library's SwipeLayout
                // takes a menu on both sides.
                menu = child;
                menuAtEnd = gravity == Gravity.RIGHT;
            } else {
                content = child;
            }
        }
        // Keeps an open menu open across layouts.
        if (content != null && menu != null) content.offsetLeftAndRight(contentOffset);
        else contentOffset = 0;
    }

    private int horizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menu != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menu == null) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
