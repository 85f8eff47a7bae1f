/*
 * Shows a modal loading dialog with a message and keeps at most one in a static field. Each show
 * first dismisses the previous dialog, and dismiss hides it if visible and clears the field.
 */
package com.example.compress.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.example.compress.R;
import com.example.compress.databinding.LayoutDialogLoadingBinding;

/**
 * Keeps one static loading overlay with a message until it is dismissed.
 */
public class ViewLoading {

    private static Dialog loadingDialog;

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * @param cancelable whether the back key may close the overlay
     */
    public static void show(Context context, String msg, boolean cancelable) {
        // Dismissing first means a second show never leaves the earlier dialog on screen with no
        // reference left to close it.
        dismiss(context);
        LayoutDialogLoadingBinding bind = LayoutDialogLoadingBinding.inflate(LayoutInflater.from(context));
        bind.message.setText(msg);
        loadingDialog = new Dialog(context, R.style.DialogThemeNoTitle);
        loadingDialog.setContentView(bind.getRoot());
        loadingDialog.setCancelable(cancelable);
        // Touches outside never close it, even when cancelable is true; only the back key can.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void dismiss(Context context) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
