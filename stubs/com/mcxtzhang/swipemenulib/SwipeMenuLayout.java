// Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout (a swipe-left-to-reveal row menu), written
// from this app's callers: constructors for inflation, quickClose() and setSwipeEnable(boolean).
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A row whose first child is the content, stretched to the row's width, and whose other children
 * are the menu buttons, laid out left to right just past the right edge. Dragging left scrolls
 * the menu into view; on release it snaps fully open or closed. Taps reach the children as usual,
 * because the layout only takes over the gesture once a horizontal drag starts. While the menu is
 * open, a tap on the content closes the menu instead of reaching the content.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final long SNAP_MS = 200;
    private static final int FLING_DP_PER_S = 400;

    private final int touchSlop;
    private final float flingVelocity;
    private VelocityTracker velocityTracker;
    private ValueAnimator snapAnimator;
    private boolean swipeEnable = true;
    private boolean dragging;
    private boolean closingTap;
    private float downX;
    private float downY;
    private float lastX;
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingVelocity = FLING_DP_PER_S * context.getResources().getDisplayMetrics().density;
    }

    /** Turns swiping on or off. Turning it off also closes an open menu. */
    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            quickClose();
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
        dragging = false;
        closingTap = false;
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int contentWidth = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginH = lp.leftMargin + lp.rightMargin;
            if (i == 0 && widthMode != MeasureSpec.UNSPECIFIED) {
                // The content always takes the row's full width.
                int w = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - padH - marginH);
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, padV + lp.topMargin + lp.bottomMargin, lp.height));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            if (i == 0) {
                contentWidth = child.getMeasuredWidth() + marginH;
            } else {
                menuWidth += child.getMeasuredWidth() + marginH;
            }
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(contentWidth + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Children that ask for match_parent height (typically the menu buttons) get the row's height.
        int inner = height - padV;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int h = Math.max(0, inner - lp.topMargin - lp.bottomMargin);
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_PARENT
                    && child.getMeasuredHeight() != h) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left = cl + child.getMeasuredWidth() + lp.rightMargin;
        }
        // Buttons may have been hidden since the menu was opened.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                    snapAnimator = null;
                }
                dragging = false;
                downX = x;
                downY = ev.getY();
                lastX = x;
                // The content is visible in [0, width - scrollX); a touch there while open closes.
                closingTap = getScrollX() > 0 && x < getWidth() - getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && menuWidth > 0) {
                    float dx = x - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        closingTap = false;
                        lastX = x;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (dragging) {
                    scrollTo(clamp(getScrollX() + Math.round(lastX - x)), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    boolean open;
                    if (vx < -flingVelocity) {
                        open = true;
                    } else if (vx > flingVelocity) {
                        open = false;
                    } else {
                        open = getScrollX() > menuWidth / 2;
                    }
                    snapTo(open ? menuWidth : 0);
                } else if (closingTap) {
                    snapTo(0);
                }
                break;
            default:
                break;
        }
        // Let the children (or, once intercepted, this view's own listener) see the event.
        super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            closingTap = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // Claim the whole gesture so that a later horizontal drag still arrives here.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnable && (dragging || closingTap);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycled rows come back closed.
        quickClose();
        super.onDetachedFromWindow();
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(menuWidth, scrollX));
    }

    private void snapTo(int target) {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        snapAnimator = ValueAnimator.ofInt(getScrollX(), target);
        snapAnimator.setDuration(SNAP_MS);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        snapAnimator.start();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
