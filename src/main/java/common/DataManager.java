/*
 * One eagerly created instance holds, in memory only, the last bean passed to saveUpdate.
 * getUpdateBean returns null until the first save, and each save replaces the last.
 */
package common;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

/**
 * Holds the last UpdateBean that the "update" call returned.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private UpdateBean updateBean;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void saveUpdate(UpdateBean bean) {
        updateBean = bean;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }
}
