/*
 * Shows one shared bottom sheet with two actions and a cancel button, kept in static fields. Both
 * actions report through DialogCallBack and leave the sheet open. Cancel, an outside tap, back or
 * hideRemindDialog dismiss it, and dismissal clears the static dialog. The views are rebuilt when
 * no dialog is held or when the held one was made for a different Context.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.compress.R;

public class MoveOrCopyDialog {
    private static Dialog remindDialog;
    private static TextView tv_1;
    private static TextView tv_2;
    private static TextView btn_cancel;

    public static void showRemindDialog(Context mContext, int direction, final DialogCallBack callBack) {
        // Views are built only when no dialog is held. A repeat call while one is open reuses it
        // and rebinds the listeners, so the newest callback wins.
        // A dialog left from a screen that was destroyed while it showed is rebuilt for this one.
        if (remindDialog == null || ((ContextThemeWrapper) remindDialog.getContext()).getBaseContext() != mContext) {
            remindDialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_move_copy);
            remindDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_1 = remindDialog.findViewById(R.id.tv_1);
            tv_2 = remindDialog.findViewById(R.id.tv_2);
            btn_cancel = remindDialog.findViewById(R.id.btn_cancel);
        }
        // Only the two actions go through this listener; cancel gets its own listener below.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_1:
                        if (callBack != null) {
                            callBack.clickQ();
                        }
                        break;
                    case R.id.tv_2:
                        if (callBack != null) {
                            callBack.clickT();
                        }
                        break;
                }
            }
        };
        tv_1.setOnClickListener(onClickListener);
        tv_2.setOnClickListener(onClickListener);
        // Dismissing from here also fires the dismiss listener, which nulls remindDialog.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideRemindDialog();
            }
        });
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every way out, including outside taps and back, since all of them
                // end in dismissal.
                remindDialog = null;
            }
        });
        remindDialog.setCanceledOnTouchOutside(true);//设置弹出框，点击屏幕周边取消（默认为true）
        remindDialog.setCancelable(true);//设置弹出框，点击返回取消（默认为true）
        remindDialog.getWindow().setGravity(Gravity.BOTTOM);
        remindDialog.show();
    }

    public static void showRemindDialog(Context mContext, final DialogCallBack callBack) {
        showRemindDialog(mContext, Gravity.BOTTOM, callBack);
    }

    /**
     * Does nothing when no dialog is held.
     */
    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        void clickQ();

        void clickT();
    }
}
