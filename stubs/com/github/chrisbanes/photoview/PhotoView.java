// Stand-in for com.github.chrisbanes.photoview.PhotoView (a zoomable ImageView), written from this
// app's callers: it is only inflated from activity_image_preview and used as a Glide target.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain ImageView; the app calls nothing beyond what ImageView already has. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
