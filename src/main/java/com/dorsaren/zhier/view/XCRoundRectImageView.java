/*
 * Clips everything ImageView draws to a rounded rectangle with 6 dp corners that covers the whole
 * view, padding included.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {

    private Path clip = new Path();
    private RectF rect = new RectF();
    private float radius;

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The clip is rebuilt on every draw from the current size, so a resized view keeps its
        // rounded corners.
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The canvas is restored after drawing so the clip applies only to the image pass.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

}
