/*
 * Asks for a folder name in a bottom sheet. On confirm it inserts a new TagBean row through the
 * application's DAO session, then notifies the caller. The dialog and its two views live in static
 * fields. The layout and the cancel listener are set up only when no dialog is held, while the
 * confirm and dismiss listeners are rebound on every call so they capture the latest Context,
 * parent uuid and callback. Outside taps and back are disabled, so only cancel or a successful
 * confirm closes it.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.application.Myapplication;
import com.example.compress.db.TagBean;
import com.example.compress.util.KeyBoardUtil;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.UUIDUtil;

public class NewFileDialog {
    private static Dialog remindDialog;
    private static EditText et_name;
    private static TextView tv_determine;

    /**
     * uuid names the parent entry. A null or empty value makes the new entry top-level, marked
     * atHome 1 with no parent set.
     */
    public static void showRemindDialog(Context mContext, String uuid, DialogCallBack callBack) {
        if (remindDialog == null) {
            remindDialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
            remindDialog.setContentView(R.layout.dialog_new_file);
            remindDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            et_name = remindDialog.findViewById(R.id.et_name);
            tv_determine = remindDialog.findViewById(R.id.tv_determine);
            remindDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideRemindDialog();
                }
            });
        }
        // The keyboard opens on every call, whether the dialog is new or reused.
        KeyBoardUtil.openKeybord(et_name, mContext);
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                // A blank or whitespace-only name shows a toast and keeps the dialog open, so the
                // user can retry.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "文件夹名不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Every insert gets a fresh id from UUIDUtil and a creation time, and starts
                    // with tagSize and fristAdd at 0.
                    TagBean tagBean = new TagBean();
                    tagBean.setUUID(UUIDUtil.GetUUID());
                    if (!TextUtils.isEmpty(uuid)) {
                        tagBean.setParentUUID(uuid);
                        tagBean.setAtHome(0);
                    } else {
                        tagBean.setAtHome(1);
                    }
                    tagBean.setCreatTime(TimeUtil.CreatTime());
                    tagBean.setFileName(name);
                    tagBean.setTagSize(0);
                    tagBean.setFristAdd(0);
                    Myapplication.getmDaoSession().getTagBeanDao().insert(tagBean);
                    Toast.makeText(mContext, "创建成功", Toast.LENGTH_SHORT).show();
                    // The dialog closes before the callback runs, so the caller sees it gone when
                    // it refreshes.
                    hideRemindDialog();
                    if (callBack != null) {
                        callBack.succes();
                    }
                }
            }
        });
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the soft input on dismiss closes the keyboard opened above. The
                // reference is then cleared so the next call rebuilds the dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                remindDialog = null;
            }
        });
        // With both off, back presses and outside taps are ignored.
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setCancelable(false);
        remindDialog.getWindow().setGravity(Gravity.BOTTOM);
        remindDialog.show();
    }

    public static void hideRemindDialog() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    public interface DialogCallBack {
        void succes();
    }
}
