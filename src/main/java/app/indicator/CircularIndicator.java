/*
 * Circular indicator spec that adds a 160 dp diameter, converted to pixels, to the shared track
 * settings; at density 2.0 the diameter is 320 px.
 */
package app.indicator;

import android.content.Context;

public class CircularIndicator extends BaseSpec {
    /** Diameter in px. */
    public int indicatorSize;

    public CircularIndicator(Context context) {
        super(context);
        indicatorSize = Math.round(160 * context.getResources().getDisplayMetrics().density);
    }
}
