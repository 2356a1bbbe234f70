/*
 * Stand-in for ShapeTextView of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatTextView whose background, text colours and compound drawables come from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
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
        ShapeHelper.applyBackground(this, attrs);
        textHelper = ShapeHelper.applyText(this, attrs);
        textHelper.onStateChanged(this, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (textHelper != null) textHelper.onStateChanged(this, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textHelper != null && textHelper.strokeWidthText > 0 && getLayout() != null) {
            // Text outline: the layout drawn once with a stroking paint under the normal text.
            TextPaint paint = getPaint();
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(textHelper.strokeWidthText);
            paint.setColor(textHelper.strokeColorText);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() - getScrollY());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(style);
        }
        super.onDraw(canvas);
    }

    private ShapeBackgroundHelper backgroundHelper;

    public ShapeBackgroundHelper getHelper() {
        if (backgroundHelper == null) backgroundHelper = new ShapeBackgroundHelper(this);
        return backgroundHelper;
    }
}
