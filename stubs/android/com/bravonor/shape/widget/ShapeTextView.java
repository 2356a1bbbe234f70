/*
 * Stand-in for ShapeTextView of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatTextView whose background, text colours and compound drawables come from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    private ShapeHelper textHelper;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textHelper = ShapeHelper.applyText(this, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (textHelper != null) textHelper.onStateChanged(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textHelper != null) textHelper.drawOutline(this, canvas);
        super.onDraw(canvas);
    }

    private ShapeBackgroundHelper backgroundHelper;

    public ShapeBackgroundHelper getHelper() {
        if (backgroundHelper == null) backgroundHelper = new ShapeBackgroundHelper(this);
        return backgroundHelper;
    }
}
