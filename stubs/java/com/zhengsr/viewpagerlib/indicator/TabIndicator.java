// Stand-in for viewpagerlib's TabIndicator (com.zhengsr.viewpagerlib.indicator, not served by any
// registry here): a row of tab titles for a ViewPager, the current one marked by a line under it
// that follows the paging; a tap on a tab is reported to the caller.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

public class TabIndicator extends LinearLayout {
    public interface TabClickListener {
        void onClick(int position);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private float offset;

    public TabIndicator(Context context) {
        this(context, null);
    }

    /**
     * Custom attributes from the layout are not read here, so none of the library's own indicator
     * settings, such as colours or sizes, take effect; the line always takes the tab's current
     * text colour.
     */
    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Pages move at this speed (ms per page switch) when switched by code. */
    public void setViewPagerSwitchSpeed(ViewPager viewPager, final int time) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, time);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A ViewPager without that field keeps its own speed.
        }
    }

    public void setTabData(ViewPager viewPager, List<String> titles, final TabClickListener listener) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                position = pagePosition;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pagePosition) {
                select(pagePosition);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int selected) {
        position = selected;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (position >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(position);
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        float left = tab.getLeft() + offset * tab.getWidth();
        linePaint.setColor(tab.getCurrentTextColor());
        canvas.drawRect(left, getHeight() - lineHeight, left + tab.getWidth(), getHeight(), linePaint);
    }
}
