/*
 * Presents a bottom sheet of six options, reports the tapped one as an index from 1 to 6, then
 * closes itself. Unlike the static dialogs beside it, this one keeps its state in instance fields,
 * so each FormatDialog object owns its own dialog and views. showRemindDialog inflates the layout
 * when no dialog is held and marks the option matching mType with white text on a highlight
 * background. It then wires one shared click listener and shows the window full width at the
 * bottom. Dismissal nulls the dialog, so the next show on the same object inflates new views
 * without any earlier highlight.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.compress.R;

public class FormatDialog {

    /**
     * Null until the first show and again after each dismiss; the six views below belong to
     * whichever dialog this holds.
     */
    Dialog remindDialog;

    TextView tv_1;
    TextView tv_2;

    TextView tv_3;
    TextView tv_4;

    TextView tv_5;
    TextView tv_6;

    public interface DialogCallBack {
        void clickPosition(int index);
    }

    /**
     * mType picks the option to highlight, and values outside 1 to 6 leave every option unstyled.
     * Example: mType 3 paints tv_3 white on the tv_zip_lock drawable.
     */
    public void showRemindDialog(Context mContext, int mType, DialogCallBack dialogCallBack) {
        if (remindDialog == null) {
            remindDialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_format);
            tv_1 = remindDialog.findViewById(R.id.tv_1);
            tv_2 = remindDialog.findViewById(R.id.tv_2);
            tv_3 = remindDialog.findViewById(R.id.tv_3);
            tv_4 = remindDialog.findViewById(R.id.tv_4);
            tv_5 = remindDialog.findViewById(R.id.tv_5);
            tv_6 = remindDialog.findViewById(R.id.tv_6);
        }
        if (mType == 1) {
            tv_1.setTextColor(Color.parseColor("#FFFFFF"));
            tv_1.setBackgroundResource(R.drawable.tv_zip_lock);
        } else if (mType == 2) {
            tv_2.setTextColor(Color.parseColor("#FFFFFF"));
            tv_2.setBackgroundResource(R.drawable.tv_zip_lock);
        } else if (mType == 3) {
            tv_3.setTextColor(Color.parseColor("#FFFFFF"));
            tv_3.setBackgroundResource(R.drawable.tv_zip_lock);
        } else if (mType == 4) {
            tv_4.setTextColor(Color.parseColor("#FFFFFF"));
            tv_4.setBackgroundResource(R.drawable.tv_zip_lock);
        } else if (mType == 5) {
            tv_5.setTextColor(Color.parseColor("#FFFFFF"));
            tv_5.setBackgroundResource(R.drawable.tv_zip_lock);
        } else if (mType == 6) {
            tv_6.setTextColor(Color.parseColor("#FFFFFF"));
            tv_6.setBackgroundResource(R.drawable.tv_zip_lock);
        }
        // Each option first reports its fixed index, then hides the dialog, so the callback runs
        // while the dialog is still showing. With a null callback a tap still closes the sheet.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_1:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(1);
                        }
                        hideRemindDialog();
                        break;
                    case R.id.tv_2:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(2);
                        }
                        hideRemindDialog();
                        break;
                    case R.id.tv_3:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(3);
                        }
                        hideRemindDialog();
                        break;
                    case R.id.tv_4:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(4);
                        }
                        hideRemindDialog();
                        break;
                    case R.id.tv_5:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(5);
                        }
                        hideRemindDialog();
                        break;
                    case R.id.tv_6:
                        if (dialogCallBack != null) {
                            dialogCallBack.clickPosition(6);
                        }
                        hideRemindDialog();
                        break;
                }
            }
        };
        tv_1.setOnClickListener(onClickListener);
        tv_2.setOnClickListener(onClickListener);
        tv_3.setOnClickListener(onClickListener);
        tv_4.setOnClickListener(onClickListener);
        tv_5.setOnClickListener(onClickListener);
        tv_6.setOnClickListener(onClickListener);
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                remindDialog = null;
            }
        });
        // Gravity and size go through the window attributes so the sheet spans the full width at
        // the bottom and is only as tall as its content.
        WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        remindDialog.getWindow().setAttributes(params);
        remindDialog.show();
    }


    public void hideRemindDialog() {
        // The null and isShowing checks make a hide before any show, or a second hide, do nothing.
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
    }
}
