/*
 * A progress dialog with a horizontal bar, a title and a status line, bound through BaseDialog's
 * view binding. The constructor calls banClosed, and onCreate caches the bar and starts it at 1.
 * setProgress either shows a caller's message or hides the line, while setProgress2 writes a
 * percentage there instead. dismiss(false) waits half a second before closing.
 */
package com.example.compress.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.example.compress.databinding.PdfAddSmwDialogBinding;

public class HorizontalProgressBarDialog extends BaseDialog<PdfAddSmwDialogBinding> {


    private  ProgressBar progressBar;

    public HorizontalProgressBarDialog(Context context) {
        super(context);
        banClosed();
    }


    /**
     * Values of zero or below are raised to 1, so the bar never appears empty. An empty str hides
     * the status line rather than showing blank text.
     */
    public void setProgress(int progress, String str) {
        if (progress <= 0) {
            progress = 1;
        }
        if (progressBar != null)
            progressBar.setProgress(progress);

        if (TextUtils.isEmpty(str)) {
            if (vBind.pdfStrTv.getVisibility() != View.GONE)
                vBind.pdfStrTv.setVisibility(View.GONE);
        } else {
            if (vBind.pdfStrTv.getVisibility() != View.VISIBLE)
                vBind.pdfStrTv.setVisibility(View.VISIBLE);
            vBind.pdfStrTv.setText(str);
        }
    }

    public void setMaxProgress(int maxProgress, String title) {
        if (progressBar != null)
            progressBar.setMax(maxProgress);
        vBind.pasdTitle.setText(title);
    }

    @SuppressLint("SetTextI18n")
    public void setProgress2(int progress) {
        // Before onCreate there is neither a bar nor a text line to update.
        if (vBind == null) return;
        if (progress <= 0) {
            progress = 1;
        }
        if (progressBar != null)
            progressBar.setProgress(progress);
        // The percent is truncated, and 99 is shown as 100. Example: progress 199 of max 200 gives
        // 0.995, so 99, displayed as 100%.
        double fraction = (double) progress / progressBar.getMax();
        int percent = (int) (fraction * 100);
        if (percent == 99) percent = 100;
        vBind.pdfStrTv.setText(percent + "%");
    }

    public void setTitle(String title) {
        if (vBind == null) return;
        vBind.pasdTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = vBind.progressBar;
        progressBar.setProgress(1);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void dismiss(boolean immediately) {
        if (!immediately) {
            // The delayed close is posted through the status text view and runs on the main thread
            // about 500 ms later.
            vBind.pdfStrTv.postDelayed(() -> {
                dismiss();
            }, 500);
        } else {
            dismiss();
        }
    }
}
