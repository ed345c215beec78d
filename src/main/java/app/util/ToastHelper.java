/*
 * Shows short toasts through the application context, so callers need no Context. The four named
 * variants pass their message unchanged to showToast.
 */
package app.util;

import android.widget.Toast;

import com.meltavik.cleaner.phonemaster.MyApplication;

/**
 * Short toasts on the application context.
 */
public class ToastHelper {
    public static void showToast(String message) {
        // This needs MyApplication.onCreate to have run first, because the context property is
        // lateinit.
        Toast.makeText(MyApplication.Companion.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showNotice(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showInfo(String message) {
        showToast(message);
    }

    public static void showSuccess(String message) {
        showToast(message);
    }
}
