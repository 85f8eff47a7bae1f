/*
 * Wraps a RelativeLayout inflated from the activity_tag layout and exposes its eighteen id-bearing
 * children as typed final fields, so callers avoid repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves every id in a fixed order and builds
 * the instance through the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The ll_bottom child is stored as a nested LayoutMainEditBinding rather than
 * as a raw view. Any lookup that comes back null aborts with a NullPointerException naming that
 * id, so a partly filled binding is never returned.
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

public final class ActivityTagBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is RelativeLayout to match
   * this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView admSelectSize;

  @NonNull
  public final LinearLayout admTopLin1;

  @NonNull
  public final RelativeLayout admTopLin2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout llBack;

  /**
   * Holds a binding for the included ll_bottom subtree, not the view itself; reach that subtree's
   * root through the nested binding's getRoot.
   */
  @NonNull
  public final LayoutMainEditBinding llBottom;

  @NonNull
  public final LinearLayout llDataNull;

  @NonNull
  public final LinearLayout llNewLayout;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final RecyclerView recyclePath;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null in the same tree as rootView.
   */
  private ActivityTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView admSelectSize,
      @NonNull LinearLayout admTopLin1, @NonNull RelativeLayout admTopLin2,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCheck, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTitleBack, @NonNull RelativeLayout llBack,
      @NonNull LayoutMainEditBinding llBottom, @NonNull LinearLayout llDataNull,
      @NonNull LinearLayout llNewLayout, @NonNull LinearLayout llPath, @NonNull TextView name,
      @NonNull RecyclerView recycleContent, @NonNull RecyclerView recyclePath,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.admSelectSize = admSelectSize;
    this.admTopLin1 = admTopLin1;
    this.admTopLin2 = admTopLin2;
    this.ivAdd = ivAdd;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.ivTitleBack = ivTitleBack;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llDataNull = llDataNull;
    this.llNewLayout = llNewLayout;
    this.llPath = llPath;
    this.name = name;
    this.recycleContent = recycleContent;
    this.recyclePath = recyclePath;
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
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_* attributes from the XML are dropped; use the three-argument form when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and the returned view is the layout's own root rather than the parent, which bind
    // needs because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws a
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before calling findViewById, so whichever check breaks out leaves id
    // holding exactly that view's id; the ids are checked in the same order as the fields are
    // declared.
    missingId: {
      id = R.id.adm_select_size;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the tree.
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

      id = R.id.iv_add;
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
      // Looked up as a plain View because only its presence is checked here; the typed children
      // inside it are resolved by LayoutMainEditBinding.bind on the next step.
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so any exception it raises leaves this method
      // before ll_data_null and the later ids are looked up.
      LayoutMainEditBinding binding_llBottom = LayoutMainEditBinding.bind(llBottom);

      id = R.id.ll_data_null;
      LinearLayout llDataNull = rootView.findViewById(id);
      if (llDataNull == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout, for example
      // when bind is handed a view of some other type.
      return new ActivityTagBinding((RelativeLayout) rootView, admSelectSize, admTopLin1,
          admTopLin2, ivAdd, ivCheck, ivSearch, ivTitleBack, llBack, binding_llBottom, llDataNull,
          llNewLayout, llPath, name, recycleContent, recyclePath, tvTitleLeft, tvTitleRight,
          tvTitleText);
    }
    // Example: with iv_add absent and the four views before it present, id still holds
    // R.id.iv_add, getResourceName returns a name of the form package:id/iv_add, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
