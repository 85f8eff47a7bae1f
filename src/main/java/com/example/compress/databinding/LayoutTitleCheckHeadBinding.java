/*
 * Gives typed access to the layout_title_check_head view tree: a RelativeLayout root and three
 * TextViews found inside it. inflate builds the tree and delegates to bind. bind resolves each
 * child by id and throws, naming the first one it cannot find. rlTitleBar is not looked up at all:
 * it is the root itself, so the rlTitleBar field and getRoot() return the same object.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class LayoutTitleCheckHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView admSelectSize;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvLayoutTitleLeft;

  @NonNull
  public final TextView tvLayoutTitleRight;

  private LayoutTitleCheckHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView admSelectSize, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvLayoutTitleLeft, @NonNull TextView tvLayoutTitleRight) {
    this.rootView = rootView;
    this.admSelectSize = admSelectSize;
    this.rlTitleBar = rlTitleBar;
    this.tvLayoutTitleLeft = tvLayoutTitleLeft;
    this.tvLayoutTitleRight = tvLayoutTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleCheckHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleCheckHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout parameters here. Attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_check_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleCheckHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adm_select_size;
      TextView admSelectSize = rootView.findViewById(id);
      if (admSelectSize == null) {
        break missingId;
      }

      // Neither a lookup nor an id update happens here, so a failure can never name rl_title_bar.
      // A root that is not a RelativeLayout fails at this cast with ClassCastException before the
      // two title TextViews are checked.
      RelativeLayout rlTitleBar = (RelativeLayout) rootView;

      id = R.id.tv_layout_title_left;
      TextView tvLayoutTitleLeft = rootView.findViewById(id);
      if (tvLayoutTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_layout_title_right;
      TextView tvLayoutTitleRight = rootView.findViewById(id);
      if (tvLayoutTitleRight == null) {
        break missingId;
      }

      return new LayoutTitleCheckHeadBinding((RelativeLayout) rootView, admSelectSize, rlTitleBar,
          tvLayoutTitleLeft, tvLayoutTitleRight);
    }
    // id holds the last assigned id at the break. For example, when only the left title is absent,
    // the message names tv_layout_title_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
