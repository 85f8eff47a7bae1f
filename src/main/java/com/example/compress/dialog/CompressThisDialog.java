/*
 * Shows a bottom dialog with one action row and a cancel button, held in a static field.
 * showRemindDialog builds the dialog once, then on each call rewires tv_1 to the given callback's
 * clickQ and cancel to hideRemindDialog. The dismiss listener clears the field so the next call
 * builds it again.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.compress.R;

public class CompressThisDialog {
    private static TextView tv_1, btn_cancel;

    private static Dialog remindDialog;

    public static void showRemindDialog(final Context context, int type, final DialogCallBack callBack) {
        // The cached dialog is reused whatever Context is passed, until it is dismissed.
        if (remindDialog == null) {
            remindDialog = new Dialog(context, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_compress_this);
            Window window = remindDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tv_1 = remindDialog.findViewById(R.id.tv_1);
            btn_cancel = remindDialog.findViewById(R.id.btn_cancel);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Tapping tv_1 calls clickQ but does not dismiss the dialog; the caller closes
                    // it with hideRemindDialog.
                    case R.id.tv_1:
                        if (callBack != null) callBack.clickQ();
                        break;
                }
            }
        };
        tv_1.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRemindDialog();
            }
        });
        // Resetting the field to null makes the next call build a new dialog with fresh views.
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                remindDialog = null;
            }
        });

        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.setCancelable(true);
        Window window = remindDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        remindDialog.show();
    }

    public static void showRemindDialog(final Context context, final DialogCallBack callBack) {
        showRemindDialog(context, Gravity.BOTTOM, callBack);
    }

    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        void clickQ();
    }
}
