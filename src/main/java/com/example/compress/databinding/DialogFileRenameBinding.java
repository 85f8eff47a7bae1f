/*
 * Binds the dialog_file_rename layout, a RelativeLayout root with an EditText, a RelativeLayout
 * and three TextViews. The inflate overloads build the tree and pass it to bind. bind resolves
 * et_name, rl_clear, tv_cancel, tv_determine and tv_name in that order and throws a
 * NullPointerException naming the first one absent. The binding only keeps references and adds no
 * behavior to the views.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class DialogFileRenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as EditText, so the element with id et_name in this layout must be an EditText or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private DialogFileRenameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etName,
      @NonNull RelativeLayout rlClear, @NonNull TextView tvCancel, @NonNull TextView tvDetermine,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etName = etName;
    this.rlClear = rlClear;
    this.tvCancel = tvCancel;
    this.tvDetermine = tvDetermine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the layout's own RelativeLayout; a
    // true attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_file_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with et_name and rl_clear found but tv_cancel absent, id is left at R.id.tv_cancel,
    // the message names tv_cancel, and tv_determine and tv_name are never looked up.
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = rootView.findViewById(id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_determine;
      TextView tvDetermine = rootView.findViewById(id);
      if (tvDetermine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogFileRenameBinding((RelativeLayout) rootView, etName, rlClear, tvCancel,
          tvDetermine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
