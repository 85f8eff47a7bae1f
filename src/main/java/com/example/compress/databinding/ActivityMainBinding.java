/*
 * Holds direct references to the views of the activity_main layout so callers need no lookups of
 * their own. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up each required child by ID in a fixed order, binds the two included sections through their own
 * binding classes, and only then builds the immutable holder. Any absent view aborts binding with
 * a NullPointerException naming its resource ID, so the layout and this class must keep the same
 * IDs and view types.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Holds the LayoutMainEditBinding that bind builds from the view found under ll_bottom, not that
   * view itself.
   */
  @NonNull
  public final LayoutMainEditBinding llBottom;

  @NonNull
  public final LayoutTitleCheckHeadBinding llCheckTitle;

  @NonNull
  public final LinearLayout llDataNull;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final RelativeLayout rlMain1;

  @NonNull
  public final RelativeLayout rlMain2;

  @NonNull
  public final RelativeLayout rlMain3;

  @NonNull
  public final RelativeLayout rlMain4;

  @NonNull
  public final LinearLayout titleView2;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull LayoutMainEditBinding llBottom, @NonNull LayoutTitleCheckHeadBinding llCheckTitle,
      @NonNull LinearLayout llDataNull, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull RecyclerView recycleContent,
      @NonNull RelativeLayout rlMain1, @NonNull RelativeLayout rlMain2,
      @NonNull RelativeLayout rlMain3, @NonNull RelativeLayout rlMain4,
      @NonNull LinearLayout titleView2) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.llBottom = llBottom;
    this.llCheckTitle = llCheckTitle;
    this.llDataNull = llDataNull;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.recycleContent = recycleContent;
    this.rlMain1 = rlMain1;
    this.rlMain2 = rlMain2;
    this.rlMain3 = rlMain3;
    this.rlMain4 = rlMain4;
    this.titleView2 = titleView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than the parent.
    // The parent, when given, only supplies layout parameters. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the ID of the view that was
    // not found. It is read after the labelled block.
    int id;
    missingId: {
      id = R.id.iv_add;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID. The assignment casts the result, so a view of another type under this ID throws
      // ClassCastException.
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }
      // Built only after the null check, so bind is always handed a found view.
      LayoutMainEditBinding binding_llBottom = LayoutMainEditBinding.bind(llBottom);

      id = R.id.ll_check_title;
      View llCheckTitle = rootView.findViewById(id);
      if (llCheckTitle == null) {
        break missingId;
      }
      LayoutTitleCheckHeadBinding binding_llCheckTitle = LayoutTitleCheckHeadBinding.bind(llCheckTitle);

      id = R.id.ll_data_null;
      LinearLayout llDataNull = rootView.findViewById(id);
      if (llDataNull == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_title2;
      LinearLayout llTitle2 = rootView.findViewById(id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.recycle_content;
      RecyclerView recycleContent = rootView.findViewById(id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.rl_main_1;
      RelativeLayout rlMain1 = rootView.findViewById(id);
      if (rlMain1 == null) {
        break missingId;
      }

      id = R.id.rl_main_2;
      RelativeLayout rlMain2 = rootView.findViewById(id);
      if (rlMain2 == null) {
        break missingId;
      }

      id = R.id.rl_main_3;
      RelativeLayout rlMain3 = rootView.findViewById(id);
      if (rlMain3 == null) {
        break missingId;
      }

      id = R.id.rl_main_4;
      RelativeLayout rlMain4 = rootView.findViewById(id);
      if (rlMain4 == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      LinearLayout titleView2 = rootView.findViewById(id);
      if (titleView2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is still cast to RelativeLayout, so any
      // other root type throws ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, ivAdd, ivCheck, ivSearch, ivSetting,
          binding_llBottom, binding_llCheckTitle, llDataNull, llTitle, llTitle2, recycleContent,
          rlMain1, rlMain2, rlMain3, rlMain4, titleView2);
    }
    // Example: if iv_check is absent, iv_add passes and id is set to R.id.iv_check. The break then
    // skips the rest, and the message carries iv_check's full resource name. Only the first
    // missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
