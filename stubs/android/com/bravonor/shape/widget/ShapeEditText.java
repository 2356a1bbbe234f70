/*
 * Stand-in for ShapeEditText of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatEditText whose background, text colours and compound drawables come from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {
    private ShapeHelper helper;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = ShapeHelper.applyText(this, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (helper != null) helper.onStateChanged(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper != null) helper.drawOutline(this, canvas);
        super.onDraw(canvas);
    }
}
