/*
 * Shows text with a white dashed underline drawn after the normal text rendering. Both
 * constructors call initPaint, which sets up a 3dp stroke paint with a dash pattern and adds
 * bottom padding for the line. Each onDraw then rebuilds one path along the bottom edge, as long
 * as the widest laid-out text line, and strokes it.
 */
package com.example.compress.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DashTextView extends AppCompatTextView {
    private Paint mPaint;
    private Path mPath;
    private Context mContext;

    public DashTextView(Context context) {
        super(context);
        mContext=context;
        initPaint();
    }

    public DashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initPaint();
    }

    private void initPaint() {
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStrokeWidth(DensityUtil.dip2px(mContext,3));
        mPaint.setStyle(Paint.Style.STROKE);
        // Dash intervals are in pixels: 25 on, 5 off, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{25,5},0));
        mPath=new Path();
        // Reserves 6dp below the text for the line; this also sets left, top and right padding to
        // 0, replacing any padding given in XML.
        setPadding(0,0,0, DensityUtil.dip2px(mContext,6));
    }


    // Draws a dashed underline along the bottom edge, as wide as the widest text line.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        int height=getHeight();
        mPath.reset();
        // The stroke is centred on y = height, so the lower half of its width falls outside the
        // view.
        mPath.moveTo(0,height);
        mPath.lineTo(getTextWidth(),height);
        canvas.drawPath(mPath,mPaint);
    }

    private float getTextWidth() {
        float w=0.0f;
        for (int i = 0; i < getLineCount(); i++) {
            if (w<getLayout().getLineWidth(i)) {
                w=getLayout().getLineWidth(i);
            }
        }
        // With no text lines, or only zero-width ones, the line spans the whole view width
        // instead.
        if (w==0.0f) {
            w=getWidth();
        }
        return w;
    }
}
