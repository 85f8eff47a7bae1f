/*
 * Binds the layout_dialog_loading layout: a LinearLayout root holding an ImageView iv_image, a
 * TextView message and a LinearLayout toast. Both inflate overloads inflate the layout without
 * attaching it through the inflater, add it to the parent only when asked, and then call bind.
 * bind looks up the three children in order, keeps the id of each lookup, and on the first miss
 * throws a NullPointerException naming that id. Otherwise it returns a binding whose public final
 * fields expose the views.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout toast;

  private LayoutDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView message, @NonNull LinearLayout toast) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.message = message;
    this.toast = toast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the returned view while still taking layout params from a
    // non-null parent. Manual attachment below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With message absent, the lookups of iv_image and message run, the second returns null, and
    // the break leaves id equal to R.id.message, which is the name then reported.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast;
      // Typed as LinearLayout in this binding; a toast view of any other type throws
      // ClassCastException at this assignment.
      LinearLayout toast = rootView.findViewById(id);
      if (toast == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root must itself be a LinearLayout for this
      // cast to succeed.
      return new LayoutDialogLoadingBinding((LinearLayout) rootView, ivImage, message, toast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
