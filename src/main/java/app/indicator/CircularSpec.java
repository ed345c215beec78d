/*
 * Draws a ring centred in the drawable's bounds, with the indicator as an arc along it.
 * prepareCanvas moves the origin to the centre and scales both axes evenly, so drawTrack and
 * drawIndicator both draw around (0, 0). They share the drawable's paint and set its stroke width
 * and colour before each draw.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A ring; the indicator runs clockwise from the top.
 */
public class CircularSpec extends IndicatorSpec<CircularIndicator> {
    public CircularSpec(CircularIndicator spec) {
        super(spec);
    }

    private float radius() {
        Rect bounds = drawable.getBounds();
        // Taking off the thickness keeps the centred stroke inside the shorter side. For a 100 by
        // 80 bound with thickness 8 the radius is 36, so the stroke's outer edge reaches 40.
        return (Math.min(bounds.width(), bounds.height()) - spec.trackThickness) / 2f;
    }

    @Override
    public void prepareCanvas(Canvas canvas, float indicatorSize) {
        Rect bounds = drawable.getBounds();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        canvas.scale(indicatorSize, indicatorSize);
    }

    @Override
    public void drawTrack(Canvas canvas, BaseSpec indicator) {
        Paint paint = drawable.paint;
        paint.setStrokeWidth(indicator.trackThickness);
        paint.setColor(indicator.trackColor);
        canvas.drawCircle(0, 0, radius(), paint);
    }

    @Override
    public void drawIndicator(Canvas canvas, BaseSpec indicator, float start, float end, int color) {
        Paint paint = drawable.paint;
        paint.setStrokeWidth(indicator.trackThickness);
        paint.setColor(color);
        float r = radius();
        // Minus 90 degrees puts fraction 0 at the top. A start of 0.25 and an end of 0.5 give a
        // start angle of 0 and a 90-degree clockwise sweep.
        canvas.drawArc(-r, -r, r, r, -90 + start * 360, (end - start) * 360, false, paint);
    }

    @Override
    public int getWidth() {
        return spec.indicatorSize;
    }

    @Override
    public int getHeight() {
        return spec.indicatorSize;
    }
}
