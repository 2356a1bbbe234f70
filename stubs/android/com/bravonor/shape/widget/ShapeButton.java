/*
 * Stand-in for ShapeButton of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatButton whose background, text colours and compound drawables come from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ShapeButton extends AppCompatButton {
    private ShapeHelper helper;

    public ShapeButton(Context context) {
        this(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.applyBackground(this, attrs);
        helper = ShapeHelper.applyText(this, attrs);
        helper.onStateChanged(this, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (helper != null) helper.onStateChanged(this, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper != null && helper.strokeWidthText > 0 && getLayout() != null) {
            // Text outline: the layout drawn once with a stroking paint under the normal text.
            TextPaint paint = getPaint();
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(helper.strokeWidthText);
            paint.setColor(helper.strokeColorText);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() - getScrollY());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(style);
        }
        super.onDraw(canvas);
    }
}
