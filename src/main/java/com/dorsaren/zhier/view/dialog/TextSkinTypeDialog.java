/*
 * Shows a dialog of five fixed skin-type labels, built as TextViews in code, and reports the
 * tapped label through SkinListener. The constructor stores the initial choice and the names.
 * initViews then creates the Dialog, adds one TextView per name to the container, and highlights
 * the passed-in name when it is non-empty. selectSkin, highlightSkin and getSelectedSkin walk the
 * same container and cast every child to TextView, so addSkinItems must stay its only source of
 * children. Tapping a label calls the listener and closes the dialog.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.utils.DateTimeUtil;

/**
 * Desc:肤质选择Dialog
 */
public class TextSkinTypeDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    private View contentView;//载入的布局
    private LinearLayout container;//肤质选项容器

    /**
     * Initial choice; null or empty skips the startup highlight.
     */
    private String selectedSkin = "";//选中的肤质

    //私有属性
    private String[] skinNames;//肤质类型固定值

    public TextSkinTypeDialog(Context context, String skin) {
        this.context = context;
        this.selectedSkin = skin;
        // Reuses the dialog_skin_type layout but leaves its title view untouched.
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_skin_type, null);
        //私有属性赋值
        skinNames = new String[]{"干性皮肤", "中性皮肤", "混合性皮肤", "油性皮肤",
                "敏感性皮肤"};

        // Runs after skinNames is assigned, because addSkinItems iterates over it.
        initViews();
    }

    /**
     * 设置监听
     */
    private SkinListener listener;

    /**
     * Should be set before a label is tapped, since the click handler calls the listener directly.
     */
    public void setListener(SkinListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        container = (LinearLayout) contentView.findViewById(R.id.lly_skin_type);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.sharedialogWindowAnim); // 添加动画
        dialog.setCanceledOnTouchOutside(true);

        addSkinItems();

        if (!TextUtils.isEmpty(selectedSkin)) {
            //空处理
            highlightSkin(selectedSkin);
        }
    }

    /**
     * 添加皮肤选项
     */
    private void addSkinItems() {
        for (int i = 0; i < skinNames.length; i++) {
            TextView tv = new TextView(this.context);
            tv.setText(skinNames[i]);
            tv.setGravity(Gravity.CENTER);
            // Every label starts in the unselected text color; highlighting switches it to the
            // main color.
            tv.setTextColor(context.getResources().getColor(R.color.skin_text_color));
            // The float overload takes scaled pixels, so this is 16sp.
            tv.setTextSize(16);
            // Only top padding is set, 10dp converted to pixels, which spaces the stacked labels.
            tv.setPadding(0, DateTimeUtil.dpToPx(this.context, 10.0F), 0, 0);
            final TextView textView = tv;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the label text; for example, tapping the third label sends
                    // "混合性皮肤".
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        listener.onSkinSelected(textView.getText().toString());
                    }
                    dismiss();
                }
            });
            container.addView(tv);
        }
    }

    /**
     * 选择皮肤
     *
     * @param newSkin 新皮肤
     */
    public void selectSkin(String newSkin) {
        // Marks only the label equal to newSkin and resets all others, so at most one stays
        // selected after the call. newSkin must not be null.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);

            if (newSkin.equals(tv.getText().toString())) {
                tv.setSelected(true);
                tv.setTextColor(context.getResources().getColor(R.color.app_main_color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(context.getResources().getColor(R.color.skin_text_color));
            }
        }

    }

    /**
     * 获取选中的肤质
     *
     * @return 选中的肤质
     */
    public String getSelectedSkin() {
        String skin = null;
        // Returns the first selected label, or null if none is selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView child = (TextView) container.getChildAt(i);
            if (child.isSelected()) {
                skin = child.getText().toString();
                break;
            }
        }
        return skin;
    }

    /**
     * 设置默认选中肤质
     *
     * @param skin 肤质类型
     */
    public void highlightSkin(String skin) {
        // Adds the highlight to matching labels without resetting the rest.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView child = (TextView) container.getChildAt(i);

            if (skin.equals(child.getText().toString())) {
                child.setSelected(true);
                child.setTextColor(context.getResources().getColor(R.color.app_main_color));
            }
        }
    }


    public void show() {
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Labels carry their own click listeners, so no id is handled here.
        switch (view.getId()) {
            default:
                break;
        }

    }


    public interface SkinListener {
        /**
         * 肤质
         *
         * @param shinType 选中的肤质
         */
        void onSkinSelected(String shinType);
    }
}
