/*
 * Builds rounded, outlined text chips from a list of strings and lets FlowTagLayout wrap them into
 * rows. Each setTags call discards the old chips and creates new ones. A tap on a chip calls the
 * listener with that chip's text and list index. The remove mark flag is read while setTags runs,
 * so setShowGoodsRightDrawable must come first.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.R;

import java.util.List;

/**
 * 文字标签流式布局
 * Shows one tappable chip per text; a tap reports the chip's text and position.
 */
public class FlowLayout extends FlowTagLayout {

    private boolean showGoodsRightDrawable = false;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Chips made by later setTags calls carry a "remove" mark on the right.
     */
    public void setShowGoodsRightDrawable(boolean show) {
        this.showGoodsRightDrawable = show;
    }

    public boolean hasItems() {
        return getChildCount() > 0;
    }

    /**
     * Replaces the chips with one per text, in list order.
     */
    public void setTags(List<String> tags, final OnGoodsRemoveListener listener) {
        // Old chips go first, so a chip's reported position is its index in tags.
        removeAllViews();
        int color = getResources().getColor(R.color.app_main_color);
        for (int i = 0; i < tags.size(); i++) {
            final String text = tags.get(i);
            // Copied into finals so each click listener keeps its own text and index.
            final int position = i;
            TextView chip = new TextView(getContext());
            chip.setText(text);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setTextColor(color);
            chip.setGravity(Gravity.CENTER);
            chip.setSingleLine(true);
            chip.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dpToPx(14));
            // Outline and text share the app main colour.
            background.setStroke(dpToPx(1), color);
            chip.setBackgroundDrawable(background);
            if (showGoodsRightDrawable) {
                Drawable remove = getResources().getDrawable(android.R.drawable.ic_delete);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to 14dp square.
                remove.setBounds(0, 0, dpToPx(14), dpToPx(14));
                chip.setCompoundDrawables(null, null, remove, null);
                chip.setCompoundDrawablePadding(dpToPx(4));
            }
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener chips stay tappable but report nothing.
                    if (listener != null) {
                        listener.onRemove(text, position);
                    }
                }
            });
            addView(chip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnGoodsRemoveListener {
        void onRemove(String text, int position);
    }

}
