package com.example.compress.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// LinearLayoutManager for the dialogs' lists; BaseDialog sets the orientation.
public class MyRvLayoutManager extends LinearLayoutManager {

    public MyRvLayoutManager(Context context) {
        super(context);
    }
}
