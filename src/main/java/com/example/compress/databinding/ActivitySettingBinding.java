/*
 * Binds the activity_setting layout to a holder with the title section, held as an RlTitleBinding,
 * and five LinearLayout children. inflate builds the tree and passes its root to bind. bind
 * resolves ll_back first and then ll_set_1 through ll_set_5 in order. The first ID not found ends
 * binding with a NullPointerException naming it, and none of the later lookups run.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final LinearLayout llSet1;

  @NonNull
  public final LinearLayout llSet2;

  @NonNull
  public final LinearLayout llSet3;

  @NonNull
  public final LinearLayout llSet4;

  @NonNull
  public final LinearLayout llSet5;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull RlTitleBinding llBack,
      @NonNull LinearLayout llSet1, @NonNull LinearLayout llSet2, @NonNull LinearLayout llSet3,
      @NonNull LinearLayout llSet4, @NonNull LinearLayout llSet5) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSet1 = llSet1;
    this.llSet2 = llSet2;
    this.llSet3 = llSet3;
    this.llSet4 = llSet4;
    this.llSet5 = llSet5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned. Attaching is done
    // explicitly below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it names the view that was being sought.
    int id;
    missingId: {
      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      // Created only after the null check, so RlTitleBinding.bind is handed a found view.
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.ll_set_1;
      LinearLayout llSet1 = rootView.findViewById(id);
      if (llSet1 == null) {
        break missingId;
      }

      id = R.id.ll_set_2;
      LinearLayout llSet2 = rootView.findViewById(id);
      if (llSet2 == null) {
        break missingId;
      }

      id = R.id.ll_set_3;
      LinearLayout llSet3 = rootView.findViewById(id);
      if (llSet3 == null) {
        break missingId;
      }

      id = R.id.ll_set_4;
      LinearLayout llSet4 = rootView.findViewById(id);
      if (llSet4 == null) {
        break missingId;
      }

      id = R.id.ll_set_5;
      LinearLayout llSet5 = rootView.findViewById(id);
      if (llSet5 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new ActivitySettingBinding((RelativeLayout) rootView, binding_llBack, llSet1, llSet2,
          llSet3, llSet4, llSet5);
    }
    // Example: with ll_set_4 missing, ll_back and ll_set_1 to ll_set_3 succeed and id is
    // R.id.ll_set_4 at the break. The message then names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
