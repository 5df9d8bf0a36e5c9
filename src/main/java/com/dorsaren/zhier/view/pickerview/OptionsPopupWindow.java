/*
 * Builds a white, full-width popup whose vertical layout holds one centred text row per option,
 * with thin dividers between rows. Rows exist only after setPicker, which can be called again to
 * replace them. A tap on a row closes the window and then reports the row's index.
 */
package com.dorsaren.zhier.view.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 底部选项弹窗
 * A full-width list of the options; tapping one reports its index and closes the window. A tap
 * outside closes it without a choice.
 */
public class OptionsPopupWindow extends PopupWindow {

    /**
     * Kept so that setPicker can build rows and read display metrics later.
     */
    private Context context;
    private LinearLayout optionsView;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        this.context = context;
        optionsView = new LinearLayout(context);
        optionsView.setOrientation(LinearLayout.VERTICAL);
        optionsView.setBackgroundColor(0xffffffff);
        setContentView(optionsView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touch and focus lets a tap outside or the
        // Back key close the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows one row per option, replacing earlier rows.
     */
    public void setPicker(ArrayList<String> options) {
        optionsView.removeAllViews();
        // Each row gets 14 dp of vertical padding, truncated to whole pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (int i = 0; i < options.size(); i++) {
            // A final copy of the loop index for the click listener.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(options.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(0xff333333);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the listener runs.
                    dismiss();
                    if (optionsSelectListener != null) {
                        // There is only one column, so the second and third indexes are always 0.
                        optionsSelectListener.onOptionsSelect(index, 0, 0);
                    }
                }
            });
            optionsView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dividers go only between rows: three options give five children, and an empty list
            // leaves the window empty.
            if (i < options.size() - 1) {
                View divider = new View(context);
                divider.setBackgroundColor(0xffeeeeee);
                optionsView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

}
