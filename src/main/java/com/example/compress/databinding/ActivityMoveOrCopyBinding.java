/*
 * Binds the activity_move_or_copy layout: inflate produces the view tree, and bind collects its
 * required children into one immutable holder. Among them is the title section, held as an
 * RlTitleBinding. Lookups run in a fixed order, and the first view not found stops binding with a
 * NullPointerException naming its resource ID.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityMoveOrCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMoveThere;

  /**
   * Holds the RlTitleBinding built from the view found under ll_back, not the view itself.
   */
  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final RecyclerView recyclePath;

  @NonNull
  public final RelativeLayout rlAddTag;

  @NonNull
  public final RecyclerView rlMove;

  @NonNull
  public final TextView tvHome;

  private ActivityMoveOrCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnMoveThere, @NonNull RlTitleBinding llBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPath,
      @NonNull RecyclerView recyclePath, @NonNull RelativeLayout rlAddTag,
      @NonNull RecyclerView rlMove, @NonNull TextView tvHome) {
    this.rootView = rootView;
    this.btnMoveThere = btnMoveThere;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llPath = llPath;
    this.recyclePath = recyclePath;
    this.rlAddTag = rlAddTag;
    this.rlMove = rlMove;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveOrCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveOrCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root, and the parent only supplies
    // layout parameters. Attaching happens on the next line when requested, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_move_or_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveOrCopyBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being sought, so the error after the labelled block can name the one
    // that was missing.
    int id;
    missingId: {
      id = R.id.btn_move_there;
      TextView btnMoveThere = rootView.findViewById(id);
      if (btnMoveThere == null) {
        break missingId;
      }

      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      // A missing ll_back breaks out before this call, so RlTitleBinding.bind is never handed
      // null.
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.ll_bottom;
      // Here ll_bottom must be a LinearLayout: the assignment casts the found view, and a
      // different type throws ClassCastException.
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_path;
      LinearLayout llPath = rootView.findViewById(id);
      if (llPath == null) {
        break missingId;
      }

      id = R.id.recycle_path;
      RecyclerView recyclePath = rootView.findViewById(id);
      if (recyclePath == null) {
        break missingId;
      }

      id = R.id.rl_add_tag;
      RelativeLayout rlAddTag = rootView.findViewById(id);
      if (rlAddTag == null) {
        break missingId;
      }

      id = R.id.rl_move;
      RecyclerView rlMove = rootView.findViewById(id);
      if (rlMove == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself must be a RelativeLayout,
      // or the cast throws.
      return new ActivityMoveOrCopyBinding((RelativeLayout) rootView, btnMoveThere, binding_llBack,
          llBottom, llPath, recyclePath, rlAddTag, rlMove, tvHome);
    }
    // Example: if rl_move is absent, id holds R.id.rl_move when the block is left. The message
    // names that ID, and tv_home is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
