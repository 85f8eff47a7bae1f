/*
 * Wraps the platform AlertDialog to show a title and message with a confirm and a cancel button,
 * each passing its press on to the given listener.
 */
package com.example.compress.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog with a title, a message and two buttons.
 */
public class TitleDialog extends AlertDialog {

    public TitleDialog(Context context, String title, String message, final OnMessageDialogBtnClick click) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // click is used without a null check, so callers must pass a listener; AlertDialog
                // closes the dialog itself after either button.
                click.onDetermine();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click.onCancel();
            }
        });
    }

    public interface OnMessageDialogBtnClick {
        void onDetermine();

        void onCancel();
    }
}
