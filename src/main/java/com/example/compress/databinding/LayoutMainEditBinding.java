/*
 * Gives typed access to the layout_main_edit view tree: its root LinearLayout plus sixteen views
 * inside it, made of one bottom container and five groups of LinearLayout, ImageView and TextView.
 * A caller either inflates the layout, optionally adding it to a parent, or passes an already
 * inflated view to bind. Both paths end in bind. It resolves every required view by id and
 * constructs the binding only once all sixteen are found; otherwise it throws, naming the first id
 * it could not find. All references are final and set once, so a binding stays tied to the one
 * view tree it was built from.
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

public final class LayoutMainEditBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding interface can hand out the
   * layout's top view.
   */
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
  public final ImageView mainBottomImg5;

  @NonNull
  public final LinearLayout mainBottomLayout1;

  @NonNull
  public final LinearLayout mainBottomLayout2;

  @NonNull
  public final LinearLayout mainBottomLayout3;

  @NonNull
  public final LinearLayout mainBottomLayout4;

  @NonNull
  public final LinearLayout mainBottomLayout5;

  @NonNull
  public final TextView mainBottomTv1;

  @NonNull
  public final TextView mainBottomTv2;

  @NonNull
  public final TextView mainBottomTv3;

  @NonNull
  public final TextView mainBottomTv4;

  @NonNull
  public final TextView mainBottomTv5;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private LayoutMainEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChooseBottom, @NonNull ImageView mainBottomImg1,
      @NonNull ImageView mainBottomImg2, @NonNull ImageView mainBottomImg3,
      @NonNull ImageView mainBottomImg4, @NonNull ImageView mainBottomImg5,
      @NonNull LinearLayout mainBottomLayout1, @NonNull LinearLayout mainBottomLayout2,
      @NonNull LinearLayout mainBottomLayout3, @NonNull LinearLayout mainBottomLayout4,
      @NonNull LinearLayout mainBottomLayout5, @NonNull TextView mainBottomTv1,
      @NonNull TextView mainBottomTv2, @NonNull TextView mainBottomTv3,
      @NonNull TextView mainBottomTv4, @NonNull TextView mainBottomTv5) {
    this.rootView = rootView;
    this.layoutChooseBottom = layoutChooseBottom;
    this.mainBottomImg1 = mainBottomImg1;
    this.mainBottomImg2 = mainBottomImg2;
    this.mainBottomImg3 = mainBottomImg3;
    this.mainBottomImg4 = mainBottomImg4;
    this.mainBottomImg5 = mainBottomImg5;
    this.mainBottomLayout1 = mainBottomLayout1;
    this.mainBottomLayout2 = mainBottomLayout2;
    this.mainBottomLayout3 = mainBottomLayout3;
    this.mainBottomLayout4 = mainBottomLayout4;
    this.mainBottomLayout5 = mainBottomLayout5;
    this.mainBottomTv1 = mainBottomTv1;
    this.mainBottomTv2 = mainBottomTv2;
    this.mainBottomTv3 = mainBottomTv3;
    this.mainBottomTv4 = mainBottomTv4;
    this.mainBottomTv5 = mainBottomTv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout parameters for the
    // root, so the root's layout_ attributes are not applied until it is added somewhere that
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent so that inflate returns the layout's own root rather
    // than the parent. parent is still used to build the root's layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.layout_main_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the earliest
      // is reported. For example, if main_bottom_img_2 and main_bottom_tv_5 are both absent, the
      // break happens while id still holds main_bottom_img_2.
      id = R.id.layout_choose_bottom;
      // findViewById searches the root and all its descendants, so each view can sit at any depth
      // of the layout.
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

      id = R.id.main_bottom_img_5;
      ImageView mainBottomImg5 = rootView.findViewById(id);
      if (mainBottomImg5 == null) {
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

      id = R.id.main_bottom_layout_5;
      LinearLayout mainBottomLayout5 = rootView.findViewById(id);
      if (mainBottomLayout5 == null) {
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

      id = R.id.main_bottom_tv_5;
      TextView mainBottomTv5 = rootView.findViewById(id);
      if (mainBottomTv5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the top element of the bound view is some other type,
      // this throws ClassCastException even though every child was found.
      return new LayoutMainEditBinding((LinearLayout) rootView, layoutChooseBottom, mainBottomImg1,
          mainBottomImg2, mainBottomImg3, mainBottomImg4, mainBottomImg5, mainBottomLayout1,
          mainBottomLayout2, mainBottomLayout3, mainBottomLayout4, mainBottomLayout5, mainBottomTv1,
          mainBottomTv2, mainBottomTv3, mainBottomTv4, mainBottomTv5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
