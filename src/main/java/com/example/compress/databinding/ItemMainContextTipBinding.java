/*
 * Holds typed references to the views of the item_main_context_tip layout, whose root is a
 * SwipeMenuLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each child by id
 * in a fixed order and hands them all to the private constructor. The resulting object keeps only
 * final references, so it reflects the views found at bind time and never looks them up again.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemMainContextTipBinding implements ViewBinding {
  /**
   * Returned by getRoot and held with its narrow type, so callers get a SwipeMenuLayout without
   * casting.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * Same instance as rootView, because bind casts the one root view into both fields; anything
   * done through either reference affects the same swipe layout.
   */
  @NonNull
  public final SwipeMenuLayout itemView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final ImageView ivIcoPlay;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final ImageView ivTop3;

  @NonNull
  public final ImageView ivTop4;

  @NonNull
  public final RelativeLayout rlContext1;

  @NonNull
  public final RelativeLayout rlContext2;

  @NonNull
  public final RelativeLayout rlContext3;

  @NonNull
  public final RelativeLayout rlContext4;

  @NonNull
  public final RelativeLayout rlFristMove;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvCreatTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores the references and checks nothing.
   */
  private ItemMainContextTipBinding(@NonNull SwipeMenuLayout rootView, @NonNull SwipeMenuLayout itemView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIco, @NonNull ImageView ivIcoPlay,
      @NonNull ImageView ivTop, @NonNull ImageView ivTop2, @NonNull ImageView ivTop3,
      @NonNull ImageView ivTop4, @NonNull RelativeLayout rlContext1,
      @NonNull RelativeLayout rlContext2, @NonNull RelativeLayout rlContext3,
      @NonNull RelativeLayout rlContext4, @NonNull RelativeLayout rlFristMove,
      @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlItem, @NonNull TextView tvCreatTime,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivCheck = ivCheck;
    this.ivIco = ivIco;
    this.ivIcoPlay = ivIcoPlay;
    this.ivTop = ivTop;
    this.ivTop2 = ivTop2;
    this.ivTop3 = ivTop3;
    this.ivTop4 = ivTop4;
    this.rlContext1 = rlContext1;
    this.rlContext2 = rlContext2;
    this.rlContext3 = rlContext3;
    this.rlContext4 = rlContext4;
    this.rlFristMove = rlFristMove;
    this.rlImage = rlImage;
    this.rlItem = rlItem;
    this.tvCreatTime = tvCreatTime;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainContextTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainContextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater even when a parent is given lets the parent supply layout
    // params while keeping root as the value returned. Attaching through the inflater would return
    // the parent instead of root.
    View root = inflater.inflate(R.layout.item_main_context_tip, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainContextTipBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a SwipeMenuLayout, and this happens
    // before any id lookup.
    SwipeMenuLayout itemView = (SwipeMenuLayout) rootView;

    // Holds the most recently requested id, so a break out of the block below reports exactly the
    // view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return. Lookups run in a
    // fixed order, so when several views are missing only the first one is reported. For example,
    // with iv_ico and tv_size both absent, the message names iv_ico.
    missingId: {
      id = R.id.iv_check;
      // findViewById checks rootView itself and all its descendants, so a view with this id at any
      // depth satisfies the lookup.
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIco = rootView.findViewById(id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.iv_ico_play;
      ImageView ivIcoPlay = rootView.findViewById(id);
      if (ivIcoPlay == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top2;
      ImageView ivTop2 = rootView.findViewById(id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.iv_top3;
      ImageView ivTop3 = rootView.findViewById(id);
      if (ivTop3 == null) {
        break missingId;
      }

      id = R.id.iv_top4;
      ImageView ivTop4 = rootView.findViewById(id);
      if (ivTop4 == null) {
        break missingId;
      }

      id = R.id.rl_context_1;
      RelativeLayout rlContext1 = rootView.findViewById(id);
      if (rlContext1 == null) {
        break missingId;
      }

      id = R.id.rl_context_2;
      RelativeLayout rlContext2 = rootView.findViewById(id);
      if (rlContext2 == null) {
        break missingId;
      }

      id = R.id.rl_context_3;
      RelativeLayout rlContext3 = rootView.findViewById(id);
      if (rlContext3 == null) {
        break missingId;
      }

      id = R.id.rl_context_4;
      RelativeLayout rlContext4 = rootView.findViewById(id);
      if (rlContext4 == null) {
        break missingId;
      }

      id = R.id.rl_frist_move;
      RelativeLayout rlFristMove = rootView.findViewById(id);
      if (rlFristMove == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_creat_time;
      TextView tvCreatTime = rootView.findViewById(id);
      if (tvCreatTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root is passed twice, once
      // as rootView and once as itemView.
      return new ItemMainContextTipBinding((SwipeMenuLayout) rootView, itemView, ivCheck, ivIco,
          ivIcoPlay, ivTop, ivTop2, ivTop3, ivTop4, rlContext1, rlContext2, rlContext3, rlContext4,
          rlFristMove, rlImage, rlItem, tvCreatTime, tvName, tvName2, tvSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any expected id fails here instead of producing a partial binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
