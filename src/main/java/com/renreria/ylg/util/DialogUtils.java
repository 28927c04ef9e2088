/*
 * Shows result dialogs: a success dialog that closes itself after one second and finishes the
 * activity, and an error dialog that stays until the user dismisses it.
 */
package com.renreria.ylg.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogUtils {

    public static void successDialog(final Activity mContext) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext);
        dialog.setTitleText("操作成功").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on any dismissal, whether timed or by the user, so closing the dialog in
                // any way finishes the activity.
                mContext.finish();
            }
        });
        dialog.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                dialog.dismiss();
            }
        }, 1000);
    }

    public static void errorDialog(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText("操作失败").setContentText("出问题了...");
        dialog.show();
    }

}
