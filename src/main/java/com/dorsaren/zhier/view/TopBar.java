/*
 * Wraps an already inflated view and caches its top-bar, back, title, right and divider children
 * by id, then exposes setters for their text, color, visibility and icons. Most setters do nothing
 * when the child is missing, so the same class works with layouts that lack some of them. The icon
 * setters and the drawable setters need the child present, since they do not check.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

public class TopBar {

    private Context context;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private RelativeLayout topBarLayout;
    private View dividerLine;

    public TopBar(View view) {
        super();
        // The context is kept only to load drawables in the icon setters.
        this.context = view.getContext();
        this.topBarLayout = (RelativeLayout) view.findViewById(R.id.topbar);
        this.backView = (TextView) view.findViewById(R.id.image_back);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.rightView = (TextView) view.findViewById(R.id.right);
        this.dividerLine = view.findViewById(R.id.divider_line);
    }

    /**
     * GONE rather than INVISIBLE, as in the other visibility setters, so the hidden view takes no
     * space.
     */
    public void setDividerVisible(boolean isVisible) {
        if (this.dividerLine != null)
            this.dividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returned so callers can attach their own listeners; null when the layout lacks the view.
     */
    public TextView getBackView() {
        return backView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTopBarColor(int color) {
        if (this.topBarLayout != null)
            this.topBarLayout.setBackgroundColor(color);
    }

    public void setBackVisible(boolean isVisible) {
        if (backView != null)
            backView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBackTextColor(int color) {
        if (backView != null)
            backView.setTextColor(color);
    }

    public void setRightVisible(boolean isVisible) {
        if (rightView != null)
            rightView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextColor(int color) {
        if (rightView != null)
            rightView.setTextColor(color);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setTitleRes(int res) {
        if (titleView != null)
            titleView.setText(res);
    }

    public void setTitleColor(int color) {
        if (titleView != null)
            titleView.setTextColor(color);
    }

    /**
     * Null or empty text is ignored and the current label stays; setBackTextRes has no such check.
     */
    public void setBackText(String title) {
        if (backView != null && !TextUtils.isEmpty(title))
            backView.setText(title);
    }

    public void setBackTextRes(int res) {
        if (backView != null)
            backView.setText(res);
    }

    /**
     * Non-empty text also makes the right view visible, so setRightVisible(false) is needed to
     * hide it again; setRightTextRes leaves visibility unchanged.
     */
    public void setRightText(String text) {
        if (rightView != null && !TextUtils.isEmpty(text)) {
            rightView.setText(text);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextRes(int res) {
        if (rightView != null)
            rightView.setText(res);
    }

    @SuppressWarnings("deprecation")
    public void setBackIconRes(int res) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; unbounded, it would not show at that size.
        Drawable d = context.getResources().getDrawable(res);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        backView.setCompoundDrawables(d, null, null, null);
    }

    public void setBackDrawable(Drawable d) {
        // Null clears every compound drawable of the back view.
        if (d == null) {
            backView.setCompoundDrawables(null, null, null, null);
            return;
        }
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        backView.setCompoundDrawables(d, null, null, null);
    }

    @SuppressWarnings("deprecation")
    public void setRightIconRes(int res) {
        Drawable d = context.getResources().getDrawable(res);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // The icon goes in the left slot of the right view, the same slot setRightDrawable uses.
        rightView.setCompoundDrawables(d, null, null, null);
    }

    public void setRightDrawable(Drawable d) {
        // d must be non-null; unlike setBackDrawable there is no clearing case.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        rightView.setCompoundDrawables(d, null, null, null);
    }


}
