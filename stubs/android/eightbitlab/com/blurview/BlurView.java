/*
 * Stand-in for eightbitlab.com.blurview.BlurView (Dimezis' BlurView), which no registry serves.
 * While blur is enabled it paints, under its own children, a blurred copy of what its parent draws
 * behind it: the parent is drawn into a bitmap at 1/8 scale, box-blurred and drawn back stretched.
 * The copy is refreshed before every frame, as the library's auto-update does.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener refresh = () -> {
        if (isShown()) invalidate();
        return true;
    };
    private boolean blurEnabled = true;
    private boolean capturing;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(refresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(refresh);
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the parent is drawn into the bitmap, this view leaves itself out.
        if (capturing) return;
        if (blurEnabled && getWidth() > 0 && getHeight() > 0 && getParent() instanceof View) {
            int w = Math.max(1, getWidth() / SCALE);
            int h = Math.max(1, getHeight() / SCALE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            bitmap.eraseColor(0);
            bitmapCanvas.save();
            bitmapCanvas.scale((float) w / getWidth(), (float) h / getHeight());
            bitmapCanvas.translate(-getLeft(), -getTop());
            capturing = true;
            try {
                ((View) getParent()).draw(bitmapCanvas);
            } finally {
                capturing = false;
                bitmapCanvas.restore();
            }
            blur(bitmap);
            canvas.save();
            canvas.scale((float) getWidth() / w, (float) getHeight() / h);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }

    /** Box blur of RADIUS, one horizontal and one vertical pass. */
    private static void blur(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, tmp, w, h, 1, w);
        pass(tmp, src, h, w, w, 1);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    /** Averages each pixel with its neighbours along lines of length len (step apart) spaced by stride. */
    private static void pass(int[] in, int[] out, int len, int lines, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
