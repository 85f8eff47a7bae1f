/*
 * Binds the activity_share_course layout to a holder whose only child reference is the title
 * section. That section is kept as an RlTitleBinding built from the view under ll_back; inflate
 * builds the tree, and bind performs that single lookup.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityShareCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RlTitleBinding llBack;

  private ActivityShareCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RlTitleBinding llBack) {
    this.rootView = rootView;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_share_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      return new ActivityShareCourseBinding((RelativeLayout) rootView, binding_llBack);
    }
    // Reachable only when ll_back is not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
