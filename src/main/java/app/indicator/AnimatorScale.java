package app.indicator;

import android.content.ContentResolver;
import android.provider.Settings;

public final class AnimatorScale {
    /** The system's animator duration scale; 0 when animations are off. */
    public static float getScale(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
