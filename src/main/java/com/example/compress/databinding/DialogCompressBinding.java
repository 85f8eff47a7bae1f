/*
 * Binds the dialog_compress layout, a LinearLayout root holding an EditText, a LinearLayout, a
 * RelativeLayout and six TextViews, all of them required. inflate delegates to bind. bind resolves
 * nine ids in field order and throws a NullPointerException naming the first one absent. The found
 * views are kept in final fields, so if views are later removed from or replaced in the tree, the
 * fields still point to the views found at bind time.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class DialogCompressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dmCancel;

  @NonNull
  public final TextView dmDetermine;

  /**
   * Typed as EditText, so the element with id et_name must be an EditText or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TextView tvClosePwd;

  @NonNull
  public final TextView tvDelFile;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvZip;

  /**
   * Private; every field is non-null by construction because bind checks each lookup before
   * calling this constructor.
   */
  private DialogCompressBinding(@NonNull LinearLayout rootView, @NonNull TextView dmCancel,
      @NonNull TextView dmDetermine, @NonNull EditText etName, @NonNull LinearLayout llFormat,
      @NonNull RelativeLayout rlClear, @NonNull TextView tvClosePwd, @NonNull TextView tvDelFile,
      @NonNull TextView tvSetPwd, @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.dmCancel = dmCancel;
    this.dmDetermine = dmDetermine;
    this.etName = etName;
    this.llFormat = llFormat;
    this.rlClear = rlClear;
    this.tvClosePwd = tvClosePwd;
    this.tvDelFile = tvDelFile;
    this.tvSetPwd = tvSetPwd;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is neither attached anywhere nor
    // given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the LinearLayout that bind casts;
    // attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_zip is missing, all eight earlier lookups run and succeed, and the break
    // from the last check leaves id equal to R.id.tv_zip.
    missingId: {
      id = R.id.dm_cancel;
      TextView dmCancel = rootView.findViewById(id);
      if (dmCancel == null) {
        break missingId;
      }

      id = R.id.dm_determine;
      TextView dmDetermine = rootView.findViewById(id);
      if (dmDetermine == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_format;
      LinearLayout llFormat = rootView.findViewById(id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = rootView.findViewById(id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.tv_close_pwd;
      TextView tvClosePwd = rootView.findViewById(id);
      if (tvClosePwd == null) {
        break missingId;
      }

      id = R.id.tv_del_file;
      TextView tvDelFile = rootView.findViewById(id);
      if (tvDelFile == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = rootView.findViewById(id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = rootView.findViewById(id);
      if (tvZip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view passed to bind is a LinearLayout.
      return new DialogCompressBinding((LinearLayout) rootView, dmCancel, dmDetermine, etName,
          llFormat, rlClear, tvClosePwd, tvDelFile, tvSetPwd, tvZip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
