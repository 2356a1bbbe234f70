/*
 * Stand-in for ShapeConstraintLayout of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a ConstraintLayout whose background comes from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.applyBackground(this, attrs);
    }
}
