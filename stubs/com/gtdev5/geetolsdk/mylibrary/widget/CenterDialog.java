// Stand-in for the account SDK's widget (not served by a registry): a centred dialog built from a
// layout; a click on each given id reaches the listener (and dismisses the dialog when asked to).
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CenterDialog extends Dialog {
    public interface OnCenterClickListener {
        void onCenterClick(CenterDialog dialog, View view);
    }

    private OnCenterClickListener listener;

    public CenterDialog(Context context, int layoutId, int[] ids, boolean dismissOnClick) {
        super(context);
        setContentView(layoutId);
        for (int id : ids) {
            findViewById(id).setOnClickListener(view -> {
                if (dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onCenterClick(this, view);
                }
            });
        }
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.listener = listener;
    }
}
