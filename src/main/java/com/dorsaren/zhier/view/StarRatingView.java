/*
 * Draws a row of five stars and paints each one grey first, then fully or left-half in the app
 * colour according to rate. One Path is rebuilt for every star in turn, so buildStar must run
 * right before each drawPath. Touches map the finger's x to a half-star count. Only a change made
 * by touch reaches the listener; setRate just clamps and redraws.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorsaren.zhier.R;

/**
 * 五星评分
 * The rate counts half stars, 0..10: 7 draws three and a half stars. When ratable, a touch sets
 * the rate from where the finger is.
 */
public class StarRatingView extends View {

    private static final int STARS = 5;

    private int rate = 0;
    private boolean ratable = true;
    private OnRateChangeListener onRateChangeListener;

    private Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();
    private int starSize;
    private int starSpacing;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dpToPx truncates: at a density of 1.5 the 18 dp star is 27 px and the 4 dp gap is 6 px.
        starSize = dpToPx(18);
        starSpacing = dpToPx(4);
        fullPaint.setColor(getResources().getColor(R.color.app_main_color));
        emptyPaint.setColor(0xffdddddd);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setRatable(boolean ratable) {
        this.ratable = ratable;
    }

    public void setRate(int rate) {
        // Out-of-range values are clamped, not rejected: 12 becomes 10 and -3 becomes 0. No
        // listener is called here.
        this.rate = Math.max(0, Math.min(STARS * 2, rate));
        invalidate();
    }

    public int getNum() {
        return rate;
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        this.onRateChangeListener = onRateChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At a density of 1 the width is 5 × 18 + 4 × 4 = 106 px plus padding, and resolveSize
        // then honours an exact or smaller at-most spec.
        int width = getPaddingLeft() + STARS * starSize + (STARS - 1) * starSpacing + getPaddingRight();
        int height = getPaddingTop() + starSize + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred vertically when the view is taller than a star.
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f);
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(star, emptyPaint);
            // Half steps left for this star: with rate 7, stars 0 to 2 get 7, 5 and 3 (full), star
            // 3 gets 1 (half) and star 4 gets -1 (grey only).
            int halves = rate - i * 2;
            if (halves >= 2) {
                canvas.drawPath(star, fullPaint);
            } else if (halves == 1) {
                // Save and restore keep the half-width clip from cutting off the stars drawn after
                // this one.
                canvas.save();
                canvas.clipRect(left, top, left + starSize / 2f, top + starSize);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star in the starSize square at (left, top).
     */
    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2f;
        // Moves the centre down 5% of the size. The top point then sits about 0.45 size above the
        // square's middle and the lower points about 0.45 below it, so the star looks centred.
        float cy = top + starSize / 2f + starSize * 0.05f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        // Ten vertices 36° apart, starting straight up, alternate between the outer points and the
        // inner corners at 40% of the radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ratable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                float x = event.getX() - getPaddingLeft();
                // At a density of 1 the step is 11 px: x = 30 gives ceil(2.73) = 3, one and a half
                // stars, and x at or left of the padding gives 0.
                float step = (starSize + starSpacing) / 2f;
                // Each half star covers half a star plus half a gap; a touch in a half fills it.
                int newRate = (int) Math.ceil(x / step);
                newRate = Math.max(0, Math.min(STARS * 2, newRate));
                // Moving within one half star changes nothing, so the listener is not called
                // again.
                if (newRate != rate) {
                    setRate(newRate);
                    if (onRateChangeListener != null) {
                        onRateChangeListener.onRateChange(rate);
                    }
                }
                return true;
        }
        return true;
    }

    public interface OnRateChangeListener {
        void onRateChange(int index);
    }

}
