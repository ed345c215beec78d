package app.indicator;

import android.content.Context;

/**
 * Track thickness (px) and colour common to both indicator shapes.
 */
public abstract class BaseSpec {
    public int trackThickness;
    public int trackColor;

    public BaseSpec(Context context) {
        trackThickness = Math.round(8 * context.getResources().getDisplayMetrics().density);
        trackColor = Palette.colors[1];
    }
}
