/*
 * Gives typed access to the views of the layout inflated below. That layout has a LinearLayout
 * root, a LinearLayout with the id layout_choose_bottom, and four numbered ImageViews, four
 * numbered LinearLayouts and four numbered TextViews. Both inflate overloads route the new root
 * through bind. bind resolves all thirteen children by id in a fixed order and constructs the
 * binding only when every one is present. The views are exposed as public final fields, and the
 * root is exposed through getRoot.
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

public final class LayoutBaiduEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChooseBottom;

  @NonNull
  public final ImageView mainBottomImg1;

  @NonNull
  public final ImageView mainBottomImg2;

  @NonNull
  public final ImageView mainBottomImg3;

  @NonNull
  public final ImageView mainBottomImg4;

  @NonNull
  public final LinearLayout mainBottomLayout1;

  @NonNull
  public final LinearLayout mainBottomLayout2;

  @NonNull
  public final LinearLayout mainBottomLayout3;

  @NonNull
  public final LinearLayout mainBottomLayout4;

  @NonNull
  public final TextView mainBottomTv1;

  @NonNull
  public final TextView mainBottomTv2;

  @NonNull
  public final TextView mainBottomTv3;

  @NonNull
  public final TextView mainBottomTv4;

  /**
   * Private, so construction goes only through bind, which guarantees that none of the fourteen
   * references is null.
   */
  private LayoutBaiduEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChooseBottom, @NonNull ImageView mainBottomImg1,
      @NonNull ImageView mainBottomImg2, @NonNull ImageView mainBottomImg3,
      @NonNull ImageView mainBottomImg4, @NonNull LinearLayout mainBottomLayout1,
      @NonNull LinearLayout mainBottomLayout2, @NonNull LinearLayout mainBottomLayout3,
      @NonNull LinearLayout mainBottomLayout4, @NonNull TextView mainBottomTv1,
      @NonNull TextView mainBottomTv2, @NonNull TextView mainBottomTv3,
      @NonNull TextView mainBottomTv4) {
    this.rootView = rootView;
    this.layoutChooseBottom = layoutChooseBottom;
    this.mainBottomImg1 = mainBottomImg1;
    this.mainBottomImg2 = mainBottomImg2;
    this.mainBottomImg3 = mainBottomImg3;
    this.mainBottomImg4 = mainBottomImg4;
    this.mainBottomLayout1 = mainBottomLayout1;
    this.mainBottomLayout2 = mainBottomLayout2;
    this.mainBottomLayout3 = mainBottomLayout3;
    this.mainBottomLayout4 = mainBottomLayout4;
    this.mainBottomTv1 = mainBottomTv1;
    this.mainBottomTv2 = mainBottomTv2;
    this.mainBottomTv3 = mainBottomTv3;
    this.mainBottomTv4 = mainBottomTv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaiduEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root carries no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaiduEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that the root gets matching layout params. The
    // false argument keeps root as the returned view.
    View root = inflater.inflate(R.layout.layout_baidu_edit, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaiduEditBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every null lookup jumps past the return to the error code after the block. Lookups run in a
    // fixed order, so if both main_bottom_img_2 and main_bottom_tv_4 are missing, only
    // main_bottom_img_2 is reported.
    missingId: {
      id = R.id.layout_choose_bottom;
      // The lookup includes the root itself and all its descendants, and the generic findViewById
      // casts the result to LinearLayout. A view of another type with this id therefore throws
      // ClassCastException.
      LinearLayout layoutChooseBottom = rootView.findViewById(id);
      if (layoutChooseBottom == null) {
        break missingId;
      }

      id = R.id.main_bottom_img_1;
      ImageView mainBottomImg1 = rootView.findViewById(id);
      if (mainBottomImg1 == null) {
        break missingId;
      }

      id = R.id.main_bottom_img_2;
      ImageView mainBottomImg2 = rootView.findViewById(id);
      if (mainBottomImg2 == null) {
        break missingId;
      }

      id = R.id.main_bottom_img_3;
      ImageView mainBottomImg3 = rootView.findViewById(id);
      if (mainBottomImg3 == null) {
        break missingId;
      }

      id = R.id.main_bottom_img_4;
      ImageView mainBottomImg4 = rootView.findViewById(id);
      if (mainBottomImg4 == null) {
        break missingId;
      }

      id = R.id.main_bottom_layout_1;
      LinearLayout mainBottomLayout1 = rootView.findViewById(id);
      if (mainBottomLayout1 == null) {
        break missingId;
      }

      id = R.id.main_bottom_layout_2;
      LinearLayout mainBottomLayout2 = rootView.findViewById(id);
      if (mainBottomLayout2 == null) {
        break missingId;
      }

      id = R.id.main_bottom_layout_3;
      LinearLayout mainBottomLayout3 = rootView.findViewById(id);
      if (mainBottomLayout3 == null) {
        break missingId;
      }

      id = R.id.main_bottom_layout_4;
      LinearLayout mainBottomLayout4 = rootView.findViewById(id);
      if (mainBottomLayout4 == null) {
        break missingId;
      }

      id = R.id.main_bottom_tv_1;
      TextView mainBottomTv1 = rootView.findViewById(id);
      if (mainBottomTv1 == null) {
        break missingId;
      }

      id = R.id.main_bottom_tv_2;
      TextView mainBottomTv2 = rootView.findViewById(id);
      if (mainBottomTv2 == null) {
        break missingId;
      }

      id = R.id.main_bottom_tv_3;
      TextView mainBottomTv3 = rootView.findViewById(id);
      if (mainBottomTv3 == null) {
        break missingId;
      }

      id = R.id.main_bottom_tv_4;
      TextView mainBottomTv4 = rootView.findViewById(id);
      if (mainBottomTv4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new LayoutBaiduEditBinding((LinearLayout) rootView, layoutChooseBottom,
          mainBottomImg1, mainBottomImg2, mainBottomImg3, mainBottomImg4, mainBottomLayout1,
          mainBottomLayout2, mainBottomLayout3, mainBottomLayout4, mainBottomTv1, mainBottomTv2,
          mainBottomTv3, mainBottomTv4);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a single missing view aborts binding with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
