/*
 * A view that owns one circular IndicatorDrawable and turns percent into its level fraction. It
 * passes on its visibility and bounds and draws the drawable in onDraw.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A ring showing "percent" (0 to 100), drawn by an IndicatorDrawable that springs toward it.
 */
public class PercentView extends View {
    private final IndicatorDrawable<CircularIndicator> drawable;
    private float percent;

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = IndicatorDrawable.createCircular(context, new CircularIndicator(context));
        // With this view as callback, the drawable's invalidations reach the view. verifyDrawable
        // below must accept it, or the view ignores them.
        drawable.setCallback(this);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // The value is stored as given; 45 becomes a level fraction of 0.45.
        drawable.setLevelFraction(percent / 100f);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        drawable.setVisible(isVisible, false);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The bounds are reset to the full view size before each draw, so size changes are picked
        // up without onSizeChanged.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
