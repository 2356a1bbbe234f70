/*
 * Stand-in for ShapeView of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a View whose background comes from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.applyBackground(this, attrs);
    }

    private ShapeBackgroundHelper backgroundHelper;

    public ShapeBackgroundHelper getHelper() {
        if (backgroundHelper == null) backgroundHelper = new ShapeBackgroundHelper(this);
        return backgroundHelper;
    }
}
