/*
 * Stand-in for ShapeFrameLayout of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a FrameLayout whose background comes from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.applyBackground(this, attrs);
    }
}
