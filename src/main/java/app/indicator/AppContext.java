/*
 * Gives static code the application's ContentResolver through the context held by MyApplication's
 * companion.
 */
package app.indicator;

import android.content.ContentResolver;

import com.meltavik.cleaner.phonemaster.MyApplication;

public final class AppContext {
    public static ContentResolver getContentResolver() {
        return MyApplication.Companion.getContext().getContentResolver();
    }
}
