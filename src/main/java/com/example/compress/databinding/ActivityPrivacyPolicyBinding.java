/*
 * Binds the activity_privacy_policy layout to a holder with two references: the title section,
 * kept as an RlTitleBinding, and a WebView. inflate builds the tree, and bind finds both children
 * by ID in that order. It throws a NullPointerException naming the first ID not found.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final WebView web;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull RlTitleBinding llBack, @NonNull WebView web) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and the parent only supplies
    // layout parameters. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.web;
      // The assignment casts the result to WebView, so another view type under this ID throws
      // ClassCastException.
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, binding_llBack, web);
    }
    // Reached only via a break; id then holds whichever of ll_back or web was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
