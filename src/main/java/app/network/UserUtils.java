/*
 * Reads feature switches from the cached update data and masks phone numbers for display.
 */
package app.network;

import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import common.DataManager;

public class UserUtils {
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PHONE_NUMBER = "phone_number";

    public static boolean isSwitchOn(String settingCode) {
        if (TextUtils.isEmpty(settingCode)) {
            return false;
        }
        try {
            // The first switch whose code matches decides: a val1 of 1 means on, anything else
            // means off. Missing data, no match or any exception gives false.
            UpdateBean updateBean = DataManager.getInstance().getUpdateBean();
            if (updateBean == null || updateBean.getSwt() == null) {
                return false;
            }
            for (Swt swt : updateBean.getSwt()) {
                if (swt.getCode().equals(settingCode)) {
                    return swt.getVal1() == 1;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        try {
            // Expects 11 characters, so 12345678901 becomes 123****8901. Shorter input throws and
            // yields an empty string, and characters past the eleventh are dropped.
            String start = phone.substring(0, 3);
            String end = phone.substring(7, 11);
            return start + "****" + end;
        } catch (Exception e) {
            return "";
        }
    }

}
