/*
 * BaseSpec settings for the linear bar, built from a context.
 */
package app.indicator;

import android.content.Context;

public class LinearIndicator extends BaseSpec {
    public LinearIndicator(Context context) {
        super(context);
    }
}
