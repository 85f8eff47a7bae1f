/*
 * Gives typed access to the toast_common_layout view tree: a LinearLayout root with a content
 * TextView and a title TextView. inflate builds the tree and passes it to bind. bind resolves both
 * children by id, content first, and either returns the binding or throws with the resource name
 * of the first id it could not find.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ToastCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastContent;

  @NonNull
  public final TextView toastTitle;

  private ToastCommonLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView toastContent,
      @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.toastContent = toastContent;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards false so the call returns this layout's root. The manual addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Content is checked before title, so a layout missing both reports toast_content.
      id = R.id.toast_content;
      TextView toastContent = rootView.findViewById(id);
      if (toastContent == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = rootView.findViewById(id);
      if (toastTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even with both TextViews
      // present.
      return new ToastCommonLayoutBinding((LinearLayout) rootView, toastContent, toastTitle);
    }
    // At this point id holds whichever lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
