/*
 * Collects the options for a compression job and passes them to DialogCallBack.clickCompress: a
 * name, a format index, an optional password and a delete-original flag. showRemindDialog builds
 * the bottom dialog only when none exists. It then pre-fills the name with the given one or with
 * TimeUtil.CreatTime(), opens the keyboard, and shows the dialog with back and outside-touch
 * cancel turned off. The format row opens FormatDialog, the password rows use OpenPwdDialog, and
 * confirm checks the name before calling back. Dismissing hides the keyboard and drops the Dialog,
 * so the next call starts again from fresh views and reset options.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.util.KeyBoardUtil;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.zip.ZipTextUtil;

/**
 * Each instance rebuilds its views after every dismiss. mtype, checkdel and pwd are instance
 * fields, set back to the layout's defaults whenever the views are rebuilt.
 */
public class CompressDialog {

    /**
     * Null whenever no dialog is built; the dismiss listener clears it.
     */
    Dialog remindDialog;
    TextView tv_zip, tv_set_pwd, tv_close_pwd, tv_del_file, dm_determine;
    EditText et_name;
    /**
     * Format index that is shown through ZipTextUtil.GetText and passed to the callback as type.
     * It starts at 1.
     */
    int mtype = 1;
    /**
     * Delete-original flag: 0 means off and 1 means on. It is toggled by tv_del_file and passed to
     * the callback as removeFile.
     */
    int checkdel = 0;
    /**
     * Null until a password is set, and again after it is cancelled. The callback receives it as is.
     */
    String pwd;

    public void showRemindDialog(final Context context, String name, final DialogCallBack dialogCallBack) {

        if (remindDialog == null) {
            // The rebuilt views show .ZIP, no password and delete-original unticked.
            mtype = 1;
            checkdel = 0;
            pwd = null;
            remindDialog = new Dialog(context, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_compress);
            et_name = remindDialog.findViewById(R.id.et_name);//名称
            tv_zip = remindDialog.findViewById(R.id.tv_zip);//文件格式
            tv_set_pwd = remindDialog.findViewById(R.id.tv_set_pwd);//设置密码
            tv_close_pwd = remindDialog.findViewById(R.id.tv_close_pwd);//取消密码
            tv_del_file = remindDialog.findViewById(R.id.tv_del_file);//删除原文件
            dm_determine = remindDialog.findViewById(R.id.dm_determine);//确定
            // Clears only the name field; confirm then refuses the empty name.
            remindDialog.findViewById(R.id.rl_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_name.setText("");
                }
            });
            remindDialog.findViewById(R.id.dm_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRemindDialog();
                }
            });
            remindDialog.findViewById(R.id.ll_format).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FormatDialog formatDialog = new FormatDialog();
                    // The position the user picks replaces mtype, and ZipTextUtil.GetText turns it
                    // into the label shown in tv_zip.
                    formatDialog.showRemindDialog(context, mtype, new FormatDialog.DialogCallBack() {
                        @Override
                        public void clickPosition(int position) {
                            mtype = position;
                            tv_zip.setText(ZipTextUtil.GetText(position));
                        }
                    });
                }
            });

        }

        // A new listener is built on every call, so it captures this call's context and
        // dialogCallBack. It is set on the four views below, replacing the previous call's
        // listener even when the dialog is reused.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_set_pwd:
                        OpenPwdDialog.showRemindDialog(context, "设置密码", new OpenPwdDialog.DialogCallBack() {
                            @Override
                            public void clickChange(String pwds) {
                                // Whatever string OpenPwdDialog returns is stored, and
                                // tv_close_pwd appears so that the password can be removed.
                                pwd = pwds;
                                tv_close_pwd.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "设置密码成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case R.id.tv_close_pwd:
                        // Null, not "": 7-Zip encrypts with an empty password when given "".
                        pwd = null;
                        tv_close_pwd.setVisibility(View.GONE);
                        Toast.makeText(context, "取消密码成功", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tv_del_file:
                        // Toggles between 0 and 1 and swaps the left drawable between the checked
                        // and unchecked icons.
                        if (checkdel == 0) {
                            checkdel = 1;
                            Drawable checkIcon = context.getResources().getDrawable(R.mipmap.image_dialog_check_t);
                            tv_del_file.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
                        } else {
                            checkdel = 0;
                            Drawable checkIcon = context.getResources().getDrawable(R.mipmap.image_dialog_check_f);
                            tv_del_file.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
                        }
                        break;
                    case R.id.dm_determine:
                        // Without a callback, confirm does nothing and the dialog stays open.
                        if (dialogCallBack != null) {
                            String fileName = et_name.getText().toString();
                            // An empty name stops here with a toast and the dialog stays open. A
                            // name of only spaces passes, because isEmpty checks only the length.
                            if (TextUtils.isEmpty(fileName)) {
                                Toast.makeText(context, "名字不可为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            dialogCallBack.clickCompress(mtype, pwd, checkdel, fileName);
                            hideRemindDialog();
                        }
                        break;
                }
            }
        };


        // Runs on every call, so a reused dialog gets this call's name and any text typed earlier
        // is overwritten.
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
        } else {
            et_name.setText(TimeUtil.CreatTime());
        }
        KeyBoardUtil.openKeybord(et_name, context);
        tv_set_pwd.setOnClickListener(onClickListener);
        tv_close_pwd.setOnClickListener(onClickListener);
        tv_del_file.setOnClickListener(onClickListener);
        dm_determine.setOnClickListener(onClickListener);

        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Hides the soft keyboard opened at show, then drops the dialog so the next show
                // rebuilds it.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                remindDialog = null;
            }
        });
        // Back presses and outside taps cannot close the dialog, so it closes through dm_cancel, a
        // successful confirm or hideRemindDialog.
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setCancelable(false);
        WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        remindDialog.getWindow().setAttributes(params);
        remindDialog.show();
    }

    public void hideRemindDialog() {
        // Does nothing when no dialog exists or when it is not currently showing.
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        /**
         * type is mtype; pwds is null when no password is set; removeFile is 0 or 1; name is the
         * non-empty text from the name field.
         */
        void clickCompress(int type, String pwds, int removeFile, String name);
    }

}
