/*
 * Shows a bottom sheet of add-file choices through one static Dialog shared by all callers.
 * showRemindDialog builds the dialog on first use, or when the caller's Context differs from the
 * one it was built with. It wires each option row to the matching DialogCallBack method, except
 * the cloud row, which starts BaiduCloudActivity directly. It then shows the dialog at the bottom
 * with popwin_anim_style. Choices and cancel close it through hideRemindDialog, and the dismiss
 * listener clears the static field so the next call rebuilds it.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.compress.R;
import com.example.compress.activity.baidu.BaiduCloudActivity;

public class AddFileDialog {
    private static TextView tv_title;

    /**
     * Holds a dialog only between the call that builds it and its dismiss, because the dismiss
     * listener sets it back to null.
     */
    private static Dialog remindDialog;

    public static void showRemindDialog(final Context context, final DialogCallBack callBack) {
        // A dialog left from a screen that was destroyed while it showed is rebuilt for this one.
        if (remindDialog == null || ((ContextThemeWrapper) remindDialog.getContext()).getBaseContext() != context) {
            remindDialog = new Dialog(context, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_add_file);
            Window window = remindDialog.getWindow();
            // setLayout here only makes the dialog full width. Gravity and animation are set below
            // on every call, so they also apply to a reused dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            remindDialog.findViewById(R.id.ll_click_baidu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cloud screen opens even when callBack is null. The rows below do nothing
                    // at all without a callback, not even dismiss.
                    Intent intent = new Intent(context, BaiduCloudActivity.class);
                    context.startActivity(intent);
                    hideRemindDialog();
                }
            });

            remindDialog.findViewById(R.id.ll_click_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickText();
                        hideRemindDialog();
                    }
                }

            });
            remindDialog.findViewById(R.id.ll_click_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickTag();
                        hideRemindDialog();
                    }
                }

            });
            remindDialog.findViewById(R.id.ll_click_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickAlbum();
                        hideRemindDialog();
                    }
                }

            });
            remindDialog.findViewById(R.id.ll_click_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickFile();
                        hideRemindDialog();
                    }
                }
            });
            remindDialog.findViewById(R.id.ll_click_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickShare();
                        hideRemindDialog();
                    }
                }
            });
            remindDialog.findViewById(R.id.ll_click_wifi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.clickWifi();
                        hideRemindDialog();
                    }
                }
            });
            remindDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRemindDialog();
                }
            });
        }
        // The listeners above capture the callBack from the call that built the dialog. A second
        // call with the same Context before dismiss keeps that earlier callBack; clearing the
        // field on dismiss makes the next call rebuild the dialog with its own.
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                remindDialog = null;
            }
        });

        Window window = remindDialog.getWindow();
        window.setWindowAnimations(R.style.popwin_anim_style);
        window.setGravity(Gravity.BOTTOM);
        remindDialog.show();
    }

    /**
     * Does nothing when no dialog exists. Dismissing fires the listener that resets remindDialog
     * to null.
     */
    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        void clickText();

        void clickTag();

        void clickAlbum();

        void clickFile();

        void clickShare();

        void clickWifi();
    }
}
