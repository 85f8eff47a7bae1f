/*
 * Collects a password in a bottom sheet labelled with the given name and hands the trimmed text to
 * the caller. One dialog is kept in static fields. Views are looked up only when none is held,
 * while the name text, button listeners and dismiss listener are refreshed on each call. Back and
 * outside taps are off, so the sheet closes only through its buttons or hideRemindDialog. Each
 * dismissal hides the keyboard and clears the reference.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.compress.R;

public class OpenPwdDialog {
    /**
     * Shared by all callers; null when no dialog is held.
     */
    private static Dialog remindDialog;
    private static EditText et_name;
    private static TextView tv_text;
    private static TextView tv_name;
    private static TextView tv_cancel;
    private static TextView tv_determine;

    public static void showRemindDialog(Context mContext, String name, DialogCallBack callBack) {
        if (remindDialog == null) {
            remindDialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_open_pwd);
            et_name = remindDialog.findViewById(R.id.et_name);
            tv_name = remindDialog.findViewById(R.id.tv_name);
            tv_cancel = remindDialog.findViewById(R.id.tv_cancel);
            tv_determine = remindDialog.findViewById(R.id.tv_determine);
        }
        // Set on every call, so a reused dialog shows the newest name.
        tv_name.setText(name);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_determine:
                        // With a null callback the confirm button does nothing. Otherwise an empty
                        // trimmed entry shows a toast, and the dialog is hidden in both branches,
                        // so the user must reopen it to try again.
                        if (callBack != null) {
                            String password = et_name.getText().toString().trim();
                            if (TextUtils.isEmpty(password)) {
                                Toast.makeText(mContext, "密码不可为空", Toast.LENGTH_SHORT).show();
                            } else {
                                callBack.clickChange(password);
                            }
                            hideRemindDialog();
                        }
                        break;
                }
            }
        };

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    hideRemindDialog();
                }
            }
        });

        tv_determine.setOnClickListener(onClickListener);
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the soft input on dismiss closes the keyboard. Clearing the reference
                // makes the next call rebuild the dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                remindDialog = null;
            }
        });
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setCancelable(false);
        // The window attributes are set before show so the sheet spans the full width at the
        // bottom and wraps its content height.
        WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        remindDialog.getWindow().setAttributes(params);
        remindDialog.show();
    }

    /**
     * Dismissing fires the listener above, which also hides the keyboard.
     */
    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        void clickChange(String newName);
    }
}
