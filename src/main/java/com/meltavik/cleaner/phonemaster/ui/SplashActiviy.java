/*
 * Entry screen that checks a stored agreement flag. If the flag is set, it opens MainActivity
 * after 1.5 seconds and finishes; if not, it shows ServiceAgreementDialog and waits. Agreeing
 * stores true and takes the same delayed route. Disagreeing stores false and shows an exit dialog
 * whose cancel button finishes the activity and whose confirm button brings the prompt back. The
 * handler and agreementDialog are the shared state, cleaned up on destroy.
 */
package com.meltavik.cleaner.phonemaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.jaeger.library.StatusBarUtil;
import com.meltavik.cleaner.phonemaster.MyApplication;
import com.meltavik.cleaner.phonemaster.R;

import app.network.AppPrefs;

public class SplashActiviy extends Activity {
    public Handler      handler = new Handler();
    /**
     * Non-null only while a prompt built here is pending. showAgreementDialog checks it to avoid a
     * second prompt, and the click handler resets it so a later call can build a new one.
     */
    public ServiceAgreementDialog agreementDialog;

    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_splash);
        StatusBarUtil.setColor(this, Color.WHITE);
        // A missing key reads as false, so a first launch always gets the prompt.
        boolean agreement = AppPrefs.INSTANCE.getPrefs().getBoolean(MyApplication.Preferences.getAgreementKey(), false);
        if (!agreement) {
            showAgreementDialog();
        } else {
            goToMainDelayed(1500L);
        }
    }

    /**
     * Posts goToMain to the main-thread handler. The transition override runs now, not when
     * goToMain fires.
     */
    public final void goToMainDelayed(long delay) {
        // 延迟跳转到主页
       handler.postDelayed(this::goToMain, delay);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void goToMain() {
        // 跳转到主界面
        openActivity(MainActivity.class);
        finish();
    }

    public final void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new ServiceAgreementDialog(this);
            agreementDialog.showDialog(this);
            agreementDialog.setOnCenterClickListener(this::onAgreementClick);
        }
    }

    private void onAgreementClick(ServiceAgreementDialog dialog, View v) {
        int id = v.getId();
        if (id == R.id.sa_disagree) {
            // The exit dialog appears before the flag is stored. The field is nulled so the exit
            // dialog's confirm button can build a fresh prompt.
            showExitDialog();
            AppPrefs.INSTANCE.getPrefs().edit().putBoolean(MyApplication.Preferences.getAgreementKey(), false).apply();
            agreementDialog = null;
        } else if (id == R.id.sa_agree) {
            // 设置应用程序状态为已同意
            AppPrefs.INSTANCE.getPrefs().edit().putBoolean(MyApplication.Preferences.getAgreementKey(), true).apply();
            goToMainDelayed(1500L);
            agreementDialog = null;
        }
    }

    public final void showExitDialog() {
        int[] ids = {R.id.dialog_bt_ok, R.id.dialog_bt_no};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_xy_two, ids, false);
        dialog.setOnCenterClickListener((clickDialog, v) -> onExitDialogClick(dialog, clickDialog, v));

        // Showing a window for an activity that is finishing can fail, so show and its flags run
        // only while the activity is alive.
        if (!isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    private void onExitDialogClick(CenterDialog dialog, CenterDialog clickDialog, View v) {
        switch (v.getId()) {
            // Declining again closes the splash screen; dismiss is skipped once the activity is
            // already finishing.
            case R.id.dialog_bt_no:
                if (!isFinishing()){
                    dialog.dismiss();
                }
                finish();
                break;
            case R.id.dialog_bt_ok:
                showAgreementDialog();
                if (!isFinishing()){
                    dialog.dismiss();
                }
                break;
        }
    }
    public void openActivity(Class<?> cls) {
        launchActivity(cls, null);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除Handler中的消息队列
        if (handler != null) {
            // A null token removes every pending callback, so a queued goToMain cannot start
            // MainActivity after this screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // An agreement dialog still shown goes with this activity; a new one shows it again.
        if (ServiceAgreementDialog.agreementDialog != null) {
            ServiceAgreementDialog.agreementDialog.dismiss();
            ServiceAgreementDialog.agreementDialog = null;
        }
    }
}
