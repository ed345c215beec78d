/*
 * Abstract base for the indicator drawables. It holds the context, the BaseSpec that describes the
 * shape, and one anti-aliased stroke paint shared by drawing. It also holds a size fraction and an
 * alpha value, and each setter invalidates the drawable so that it redraws. Subclasses supply
 * drawing.
 */
package app.indicator;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Alpha, colour filter, paint and size fraction shared by the indicator drawables.
 */
public abstract class BaseIndicatorDrawable extends Drawable {
    public final Context context;
    public final BaseSpec indicator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indicatorSize;
    private int alpha = 255;

    public BaseIndicatorDrawable(@NonNull Context context, @NonNull BaseSpec indicator) {
        this.context = context;
        this.indicator = indicator;
        // With round caps, stroked arcs and lines end in half-circles rather than flat edges.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The fraction of its full size (0 to 1) that the indicator is drawn at. */
    public void setInitialProgress(float indicatorSize) {
        this.indicatorSize = indicatorSize;
        invalidateSelf();
    }

    public float getIndicatorSize() {
        return indicatorSize;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisible(visible, restart, true);
    }

    /**
     * The animate flag is not read at this level; both overloads forward to Drawable.setVisible.
     */
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        return super.setVisible(visible, restart);
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is kept in a field and not pushed into paint here.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the current alpha is.
        return PixelFormat.TRANSLUCENT;
    }
}
