/*
 * Stand-in for ShapeRadioButton of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatRadioButton whose background, text colours and compound drawables come from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ShapeRadioButton extends AppCompatRadioButton {
    private ShapeHelper helper;

    public ShapeRadioButton(Context context) {
        this(context, null);
    }

    public ShapeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle);
    }

    public ShapeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
