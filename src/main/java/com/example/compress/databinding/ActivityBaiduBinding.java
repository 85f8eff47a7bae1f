/*
 * Binds the views of the activity_baidu layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when every one is found. The ll_bottom child is wrapped in its own
 * LayoutBaiduEditBinding. The first missing ID ends the lookup and is reported by resource name in
 * a NullPointerException.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityBaiduBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView admSelectSize;

  @NonNull
  public final LinearLayout admTopLin1;

  @NonNull
  public final RelativeLayout admTopLin2;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout llBack;

  /**
   * Kept as a nested binding rather than a plain view, so the children of the included bottom
   * layout are reached through this field.
   */
  @NonNull
  public final LayoutBaiduEditBinding llBottom;

  @NonNull
  public final LinearLayout llNewLayout;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final RecyclerView recyclePath;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityBaiduBinding(@NonNull RelativeLayout rootView, @NonNull TextView admSelectSize,
      @NonNull LinearLayout admTopLin1, @NonNull RelativeLayout admTopLin2,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSearch, @NonNull ImageView ivTitleBack,
      @NonNull RelativeLayout llBack, @NonNull LayoutBaiduEditBinding llBottom,
      @NonNull LinearLayout llNewLayout, @NonNull LinearLayout llPath, @NonNull LinearLayout llTip,
      @NonNull TextView name, @NonNull RecyclerView recycleContent,
      @NonNull RecyclerView recyclePath, @NonNull TextView tvCourse, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleRight, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.admSelectSize = admSelectSize;
    this.admTopLin1 = admTopLin1;
    this.admTopLin2 = admTopLin2;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.ivTitleBack = ivTitleBack;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llNewLayout = llNewLayout;
    this.llPath = llPath;
    this.llTip = llTip;
    this.name = name;
    this.recycleContent = recycleContent;
    this.recyclePath = recyclePath;
    this.tvCourse = tvCourse;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies matching layout params.
    // Attaching is done by hand below, because an attaching inflate returns the parent instead of
    // this layout's own root.
    View root = inflater.inflate(R.layout.activity_baidu, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any lookup that returns null breaks out of this block with id still holding the failed ID,
    // which skips the constructor. Each step sets id first so that the error names exactly the
    // view that was missing.
    missingId: {
      id = R.id.adm_select_size;
      TextView admSelectSize = rootView.findViewById(id);
      if (admSelectSize == null) {
        break missingId;
      }

      id = R.id.adm_top_lin1;
      LinearLayout admTopLin1 = rootView.findViewById(id);
      if (admTopLin1 == null) {
        break missingId;
      }

      id = R.id.adm_top_lin2;
      RelativeLayout admTopLin2 = rootView.findViewById(id);
      if (admTopLin2 == null) {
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

      id = R.id.ll_bottom;
      // Fetched as a plain View because only the root of the include is needed here.
      // LayoutBaiduEditBinding.bind then checks that layout's own children and throws its own
      // error if one is absent.
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutBaiduEditBinding binding_llBottom = LayoutBaiduEditBinding.bind(llBottom);

      id = R.id.ll_new_layout;
      LinearLayout llNewLayout = rootView.findViewById(id);
      if (llNewLayout == null) {
        break missingId;
      }

      id = R.id.ll_path;
      LinearLayout llPath = rootView.findViewById(id);
      if (llPath == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycle_content;
      RecyclerView recycleContent = rootView.findViewById(id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.recycle_path;
      RecyclerView recyclePath = rootView.findViewById(id);
      if (recyclePath == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = rootView.findViewById(id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Reached only after all 18 child lookups have succeeded.
      return new ActivityBaiduBinding((RelativeLayout) rootView, admSelectSize, admTopLin1,
          admTopLin2, ivCheck, ivSearch, ivTitleBack, llBack, binding_llBottom, llNewLayout,
          llPath, llTip, name, recycleContent, recyclePath, tvCourse, tvTitleLeft, tvTitleRight,
          tvTitleText);
    }
    // getResourceName gives the "package:type/entry" form; for example, a missing iv_search is
    // reported with a name ending in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
