/*
 * Shows and hides a loading dialog held in one static field, with an optional message in its text
 * view. The plain show path replaces a visible dialog. The cancelable path instead keeps an
 * existing visible dialog and reports a back-key press to a handler as the cancel code. Dismissal
 * clears the shared field.
 */
package com.zalmerel.plugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.golo.logger.GoloLog;
import com.lanvaria.zhgappv1578677.R;

/**
 * Loading dialog
 */
public class GoloProgressDialog {
    /**
     * Message code sent to the caller's handler when the back key closes a cancelable dialog.
     */
    public static final int cancelDialog = -1000;
    public static Dialog dialog;

    /**
     * show loading
     */
    public static void showProgressDialog(Context context, int msgId) {
        if (context != null)
            showProgressDialog(context, context.getString(msgId));
    }

    /**
     * show loading
     */
    public static void showProgressDialog(Context context, String msg) {
        // The context must be an Activity because it is cast without a check; a finishing activity
        // gets no dialog.
        if (context != null && !((Activity) context).isFinishing()) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    dialog = null;
                }
            }
            dialog = new Dialog(context, R.style.dialog_normal_Dim);
            dialog.show();
            LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            // A null or empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(msg)) {
                TextView tv = v.findViewById(R.id.tv_progress);
                tv.setText(msg);
            }
        }
    }

    public static void showProgressDialogCancel(Context context, final String msg, final Handler handler) {
        // Only Activity contexts are checked; a visible dialog is kept, and this call returns
        // without replacing it.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || (dialog != null && dialog.isShowing())) {
                return;
            }
        }
        dialog = new Dialog(context);
        dialog.show();
        View v = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike showProgressDialog, an empty string is still set, which blanks the text.
        if (null != msg) {
            TextView tv = v.findViewById(R.id.tv_progress);
            tv.setText(msg);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the initial back-key event, not auto-repeats, dismisses and notifies the
                // handler; the static field is not cleared here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(cancelDialog);
                }
                // Returning false leaves the event unconsumed, so default key handling still runs.
                return false;
            }
        });
    }

    /**
     * Returns true only when a showing dialog was dismissed; the static reference is then cleared.
     */
    public static boolean dismissProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                dialog = null;
                return true;
            } catch (Exception e) {
                GoloLog.e("dismiss this progressDialog Error." + e.getMessage());
            }
        }
        return false;
    }
}
