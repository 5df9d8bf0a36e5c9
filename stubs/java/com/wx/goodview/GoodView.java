// Stand-in for GoodView (com.wx.goodview, not served by any registry here): a short text ("+1")
// that rises from above a view and fades out.
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int RISE_DP = 60;
    private static final long DURATION_MS = 800;
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(frame);
        setBackgroundDrawable(null);
        setFocusable(false);
        setTouchable(false);
        textView.setTextColor(Color.BLACK);
    }

    /** Text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View view) {
        if (isShowing()) {
            dismiss();
        }
        textView.animate().cancel();
        textView.setTranslationY(0);
        textView.setAlpha(1f);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rise = (int) (RISE_DP * view.getResources().getDisplayMetrics().density);
        // The window is tall enough for the text to rise inside it.
        setWidth(textView.getMeasuredWidth());
        setHeight(textView.getMeasuredHeight() + rise);
        int x = (view.getWidth() - getWidth()) / 2;
        int y = -view.getHeight() - getHeight();
        showAsDropDown(view, x, y);
        textView.animate().translationY(-rise).alpha(0f).setDuration(DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }
}
