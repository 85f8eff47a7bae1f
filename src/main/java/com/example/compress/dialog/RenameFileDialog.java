/*
 * Lets the user edit a file name in a bottom sheet, prefilled with the current name and the cursor
 * at its end, and returns the trimmed new name through DialogCallBack. The dialog, its views and
 * the Context are static. They are rebuilt when none is held or the held dialog belongs to another
 * Context, and all of them are cleared on dismiss. A clear button empties the field and cancel
 * closes the sheet, while back and outside taps are ignored.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.util.KeyBoardUtil;

public class RenameFileDialog {
    private static Dialog remindDialog;
    private static EditText et_name;
    private static TextView tv_text;
    private static TextView tv_cancel;
    private static TextView tv_determine;
    private static Context mContext;

    public static void showRemindDialog(Context mContext, String fileName, final DialogCallBack callBack) {
        RenameFileDialog.mContext = mContext;
        // A dialog left from a screen that was destroyed while it showed is rebuilt for this one.
        if (remindDialog == null || ((ContextThemeWrapper) remindDialog.getContext()).getBaseContext() != mContext) {
            remindDialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_file_rename);
            et_name = remindDialog.findViewById(R.id.et_name);
            tv_cancel = remindDialog.findViewById(R.id.tv_cancel);
            tv_determine = remindDialog.findViewById(R.id.tv_determine);
            // The clear listener is attached once per built dialog, since it needs no per-call
            // data.
            remindDialog.findViewById(R.id.rl_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_name.setText("");
                }
            });
        }
        // fileName must be non-null, because its length places the cursor after the last
        // character. Example: "a.zip" puts the cursor at 5.
        et_name.setText(fileName);
        et_name.setSelection(fileName.length());
        // The keyboard opens on every call, including when an existing dialog is reused.
        KeyBoardUtil.openKeybord(et_name, mContext);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_determine:
                        // A null callback makes confirm do nothing. Otherwise an empty trimmed
                        // name shows a toast, and the dialog closes in both branches.
                        if (callBack != null) {
                            String newName = et_name.getText().toString().trim();
                            if (TextUtils.isEmpty(newName)) {
                                Toast.makeText(mContext, "名称不可为空", Toast.LENGTH_SHORT).show();
                            } else {
                                callBack.clickChange(newName);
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
                hideRemindDialog();
            }
        });

        tv_determine.setOnClickListener(onClickListener);
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the soft input on dismiss closes the keyboard opened above. Clearing
                // the references makes the next call rebuild the dialog and lets the screen go.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // et_name is read here before it is nulled below, so this order must stay.
                inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                remindDialog = null;
                et_name = null;
                tv_cancel = null;
                tv_determine = null;
                RenameFileDialog.mContext = null;
            }
        });
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setCancelable(false);
        // These attributes give a full-width, content-high window at the bottom of the screen.
        WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        remindDialog.getWindow().setAttributes(params);
        remindDialog.show();
    }

    /**
     * Does nothing when no dialog is held; otherwise the dismiss listener resets every static
     * field.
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
