/*
 * Binds the activity_creat_txt layout, which has a text field, a title bar and a right-side text
 * view, to typed fields. inflate creates the tree and passes its root to bind. bind finds six
 * required children in a fixed order and builds the binding only if all exist. Otherwise it throws
 * a NullPointerException naming the first missing ID. The root must be a RelativeLayout, or the
 * cast in bind fails.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityCreatTxtBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout rlTitleBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view for null
   * first.
   */
  private ActivityCreatTxtBinding(@NonNull RelativeLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivTitleBack, @NonNull RelativeLayout llBack,
      @NonNull LinearLayout rlTitleBar, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivTitleBack = ivTitleBack;
    this.llBack = llBack;
    this.rlTitleBar = rlTitleBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root stays this layout's own
    // root. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_creat_txt, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatTxtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id set to that view's ID, so the error below reports exactly
    // which view was absent; for example, a missing tv_right is named rather than a later one.
    missingId: {
      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      LinearLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views.
      return new ActivityCreatTxtBinding((RelativeLayout) rootView, etText, ivTitleBack, llBack,
          rlTitleBar, tvRight, tvTitle);
    }
    // Turns the numeric ID into its "package:type/entry" name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
