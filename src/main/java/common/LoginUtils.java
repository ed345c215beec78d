/*
 * Stores login data in AppPrefs. saveUserInfo writes user_id, ukey and headimg in one edit, and
 * apply makes them readable at once.
 */
package common;

import android.text.TextUtils;

import app.network.AppPrefs;

public class LoginUtils {
    /**
     * True for null as well as for an empty string.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static void saveUserInfo(String userId, String ukey, String headimg) {
        AppPrefs.INSTANCE.getPrefs().edit()
                .putString("user_id", userId)
                .putString("ukey", ukey)
                .putString("headimg", headimg)
                .apply();
    }

    public static void saveAliOss(String json) {
        AppPrefs.INSTANCE.getPrefs().edit().putString("ali_oss", json).apply();
    }
}
