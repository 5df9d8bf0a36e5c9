/*
 * Abstract dialog base that wraps a subclass-built content view in the dialog_layout frame,
 * optionally pinned to the bottom-left of the screen with its own animation. The content view is
 * created during construction and is only added to the frame in onCreate.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorsaren.zhier.R;

public abstract class BaseDialog extends Dialog {

    private boolean bottomAligned = false; //是否在底部显示
    private View    contentView;

    public BaseDialog(Context context, int themeResId, boolean bottomAligned) {
        // A theme id of -1 selects the default R.style.Dialog theme.
        super(context, themeResId == -1 ? R.style.Dialog : themeResId);
        setBottomAligned(bottomAligned);
    }

    public BaseDialog(@NonNull Context context) {
        this(context, -1, false);
    }

    public BaseDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public BaseDialog(Context context, boolean bottomAligned) {
        this(context, -1, bottomAligned);
    }

    /**
     * Every constructor calls this, so createContentView() runs before subclass field initializers
     * and must not depend on them.
     */
    private void setBottomAligned(boolean bottomAligned) {
        this.bottomAligned = bottomAligned;
        if (bottomAligned) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            params.y = 0;
            // An x of 5 together with a minimum width of the screen width minus 10 leaves a
            // 5-pixel gap on each side, e.g. 1070 pixels on a 1080-pixel screen.
            params.x = 5;
            onWindowAttributesChanged(params);
            getWindow().setWindowAnimations(R.style.DialogAnim);
        }
        contentView = createContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_layout, null);
        if (bottomAligned) {
            // 底部显示时最小宽度为屏幕宽度减去两侧边距
            contentView.setMinimumWidth((getContext().getResources().getDisplayMetrics().widthPixels - 10));
        }
        frameLayout.addView(contentView);
        setContentView(frameLayout);
    }

    /**
     * 返回实现类的dialog内容
     */
    protected abstract View createContentView();

}
