/*
 * Shows at most one confirm dialog at a time through static methods. The dialog is kept in a
 * static field so that the next show, or an explicit hide, can close it.
 */
package com.example.compress.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps one static confirm dialog with a title and a text until it is hidden.
 */
public class TitleandTextDialog {

    private static AlertDialog remindDialog;

    public static void showRemindDialog(Context context, String title, String text, final DialogCallBack callBack) {
        // Closing any earlier dialog first means a second call never leaves two reminders open at
        // once.
        hideRemindDialog();
        remindDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callee hides the dialog itself.
                        if (callBack != null) callBack.clickYes();
                    }
                }).create();
        remindDialog.show();
    }

    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
            // Clearing the field makes a repeated hide call do nothing.
            remindDialog = null;
        }
    }

    public interface DialogCallBack {
        void clickYes();
    }
}
