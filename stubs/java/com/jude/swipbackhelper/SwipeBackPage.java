// Stand-in for SwipeBackHelper's SwipeBackPage (com.jude.swipbackhelper, not served by any registry
// here): a drag to the right that starts at the left edge moves the page along with the finger and,
// let go far enough, closes the activity. Moving the page below along with it ("relate") is not done
// by this stand-in; its callers turn it off.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {
    /** Share of the width past which letting go closes the page. */
    private static final float CLOSE_PERCENT = 0.3f;
    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enable = true;
    private int edgePx;
    private float edgePercent;
    private float sensitivity = 1f;
    private boolean relateEnable;
    private int relateOffset;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int px) {
        this.edgePx = px;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        this.edgePercent = percent;
        return this;
    }

    /** 0 is dull, 1 is keen: the keener, the shorter the drag that counts as a swipe. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.relateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.relateOffset = offset;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Puts the drag layer between the window's decor and its content. */
    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null || content instanceof SwipeLayout) {
            return;
        }
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(activity);
        layout.addView(content);
        decor.addView(layout);
    }

    private class SwipeLayout extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;

        SwipeLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!enable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    fromEdge = downX <= Math.max(edgePx, edgePercent * getWidth());
                    if (fromEdge) {
                        for (SwipeListener l : listeners) {
                            l.onEdgeTouch();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (fromEdge && dx > touchSlop * (2 - sensitivity) && dx > Math.abs(dy)) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enable || !fromEdge) {
                return false;
            }
            View page = getChildAt(0);
            int width = Math.max(getWidth(), 1);
            float dx = Math.max(0, event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    page.setTranslationX(dx);
                    for (SwipeListener l : listeners) {
                        l.onScroll(dx / width, (int) dx);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dx / width > CLOSE_PERCENT) {
                        for (SwipeListener l : listeners) {
                            l.onScrollToClose();
                        }
                        // The activity closes at once with no exit animation, whereas
                        // SwipeBackHelper first slides the page the rest of the way off the
                        // screen.
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        // The page jumps straight back into place, whereas SwipeBackHelper slides
                        // it back.
                        page.setTranslationX(0);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
