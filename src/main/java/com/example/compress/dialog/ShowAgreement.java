package com.example.compress.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.compress.databinding.ShowAgreementBinding;

/**
 * The privacy agreement shown on first launch. It can only be left through its two buttons;
 * declining keeps it open under the caller's alert.
 */
public class ShowAgreement extends BaseDialog<ShowAgreementBinding> {

    private final addClickEvents events;

    public ShowAgreement(Activity activity, addClickEvents events) {
        super(activity);
        this.events = events;
        banClosed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vBind.saBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onClickCancel();
            }
        });
        vBind.saBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                events.onClickDetermine();
            }
        });
    }

    public interface addClickEvents {
        void onClickCancel();

        void onClickDetermine();
    }
}
