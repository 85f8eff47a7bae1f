/*
 * Binds the dialog_file_export layout, a RelativeLayout root with btnCancel, btnLay, tv1 and tv2.
 * inflate delegates to bind. bind checks those four ids in field order and throws a
 * NullPointerException naming the first one absent. The ids btn_cancel, btn_lay and tv_1 are also
 * used by DialogCompressThisBinding, but each lookup searches only the tree it is given, so the
 * shared names do not clash.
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

public final class DialogFileExportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DialogFileExportBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnLay, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLay = btnLay;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's RelativeLayout root, which bind
    // casts; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the current lookup's id at each break; for example, if only tv_2 is absent, the
    // first three lookups succeed and the message names tv_2.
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

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogFileExportBinding((RelativeLayout) rootView, btnCancel, btnLay, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
