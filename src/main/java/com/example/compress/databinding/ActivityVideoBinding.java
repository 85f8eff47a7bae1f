/*
 * Binds the activity_video layout, a RelativeLayout root holding a ll_back subtree, wrapped in an
 * RlTitleBinding, and a VideoPlayer. The inflate overloads build the tree and delegate to bind.
 * bind checks ll_back and then video_player, and throws a NullPointerException naming the first id
 * that is absent.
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
import com.yc.video.player.VideoPlayer;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the ll_back subtree, not the view itself; that binding's own fields reach
   * the children inside the subtree.
   */
  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final VideoPlayer videoPlayer;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull RlTitleBinding llBack,
      @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      // The nested subtree is bound before video_player is checked, so an exception from
      // RlTitleBinding.bind surfaces first.
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.video_player;
      VideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityVideoBinding((RelativeLayout) rootView, binding_llBack, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
