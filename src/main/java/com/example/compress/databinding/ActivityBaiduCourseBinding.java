/*
 * Binds the activity_baidu_course layout, whose only required child is ll_back, an included title
 * bar wrapped as an RlTitleBinding. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming ll_back if it is absent. The root must be a RelativeLayout.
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

public final class ActivityBaiduCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RlTitleBinding llBack;

  private ActivityBaiduCourseBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBaiduCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so the value passed to bind is always this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_baidu_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_back;
      // Fetched as a plain View and passed to RlTitleBinding.bind, which checks the title bar's
      // own children and may throw before this binding is built.
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      return new ActivityBaiduCourseBinding((RelativeLayout) rootView, binding_llBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
