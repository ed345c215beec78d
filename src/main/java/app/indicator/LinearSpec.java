/*
 * Draws a horizontal bar from the left edge of the drawable's bounds, centred vertically, using
 * the shared paint. The track is the same line as the indicator, drawn from 0 to 1 in the track
 * colour.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A horizontal bar across the bounds; the indicator fills it from the left.
 */
public class LinearSpec extends IndicatorSpec<LinearIndicator> {
    public LinearSpec(LinearIndicator spec) {
        super(spec);
    }

    @Override
    public void prepareCanvas(Canvas canvas, float indicatorSize) {
        Rect bounds = drawable.getBounds();
        canvas.translate(bounds.left, bounds.exactCenterY());
        // Only the y axis is scaled, so indicatorSize thins the bar without shortening it.
        canvas.scale(1, indicatorSize);
    }

    @Override
    public void drawTrack(Canvas canvas, BaseSpec indicator) {
        drawIndicator(canvas, indicator, 0, 1, indicator.trackColor);
    }

    @Override
    public void drawIndicator(Canvas canvas, BaseSpec indicator, float start, float end, int color) {
        Paint paint = drawable.paint;
        paint.setStrokeWidth(indicator.trackThickness);
        paint.setColor(color);
        int width = drawable.getBounds().width();
        // Fractions become x positions: with a width of 200, start 0.25 and end 0.75 draw from 50
        // to 150.
        canvas.drawLine(start * width, 0, end * width, 0, paint);
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    public int getHeight() {
        return spec.trackThickness;
    }
}
