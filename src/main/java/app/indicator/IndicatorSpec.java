package app.indicator;

import android.graphics.Canvas;

/**
 * Draws the track and the indicator of one shape inside its drawable's bounds.
 */
public abstract class IndicatorSpec<S extends BaseSpec> {
    public final S spec;
    public IndicatorDrawable<S> drawable;

    protected IndicatorSpec(S spec) {
        this.spec = spec;
    }

    public void setDrawable(IndicatorDrawable<S> drawable) {
        this.drawable = drawable;
    }

    /** Moves the origin to where the shape starts and scales it by indicatorSize. */
    public abstract void prepareCanvas(Canvas canvas, float indicatorSize);

    public abstract void drawTrack(Canvas canvas, BaseSpec indicator);

    /** Draws the part from start to end, both fractions from 0 to 1. */
    public abstract void drawIndicator(Canvas canvas, BaseSpec indicator, float start, float end, int color);

    public abstract int getWidth();

    public abstract int getHeight();
}
