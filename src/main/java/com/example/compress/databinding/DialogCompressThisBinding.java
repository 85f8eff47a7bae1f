/*
 * Binds the dialog_compress_this layout, a RelativeLayout root with the views btnCancel, btnLay
 * and tv1. The inflate overloads build the tree and pass it to bind. bind checks btn_cancel,
 * btn_lay and tv_1 in that order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns an instance whose fields are all non-null.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class DialogCompressThisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final TextView tv1;

  private DialogCompressThisBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnLay, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLay = btnLay;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompressThisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressThisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.dialog_compress_this, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompressThisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with btn_cancel present and btn_lay absent, the break leaves id equal to
    // R.id.btn_lay, the message names btn_lay, and tv_1 is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_lay;
      LinearLayout btnLay = rootView.findViewById(id);
      if (btnLay == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new DialogCompressThisBinding((RelativeLayout) rootView, btnCancel, btnLay, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
