/*
 * Binds the layout_dialog_loaded layout, whose LinearLayout root must contain an ImageView with
 * the id iv_image and a FrameLayout with the id toast. inflate builds the tree detached, adds it
 * to the parent only on request, and calls bind. bind resolves the two children in order and
 * either returns the binding or throws, naming the first missing id.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class LayoutDialogLoadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout toast;

  private LayoutDialogLoadedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull FrameLayout toast) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.toast = toast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLoadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that root, not the parent, is what bind receives. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_loaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoadedBinding bind(@NonNull View rootView) {
    int id;
    // iv_image is checked before toast, so if both are missing the message names iv_image.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toast;
      // Here toast is read as a FrameLayout. The loading dialog binding reads the same id as a
      // LinearLayout, so a layout whose toast view has a different type fails this assignment with
      // ClassCastException.
      FrameLayout toast = rootView.findViewById(id);
      if (toast == null) {
        break missingId;
      }

      return new LayoutDialogLoadedBinding((LinearLayout) rootView, ivImage, toast);
    }
    // Turns the id left over from the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
