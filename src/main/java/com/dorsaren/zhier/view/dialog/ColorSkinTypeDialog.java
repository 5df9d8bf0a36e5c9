/*
 * Shows a dialog of nine fixed skin-tone choices, each a label with a color swatch, and reports
 * the tapped label through ColorSkinListener. The constructor fills the parallel name and color
 * arrays. initViews then builds the Dialog, adds one row per name and, if a skin was passed in,
 * highlights the matching row. selectSkin, highlightSkin and getSelectedSkin walk the container's
 * rows and rely on the nesting in item_skin_color: a row LinearLayout whose first child is a
 * LinearLayout holding the label TextView at index 0 and a RelativeLayout frame at index 1. A row
 * tap calls the listener and closes the dialog.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

/**
 * Desc:肤色选择Dialog
 */
public class ColorSkinTypeDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    private View contentView;//载入的布局
    private LinearLayout skinTypeContainer;//肤色选项容器

    /**
     * Initial choice from the constructor; null or empty means no row is highlighted at startup.
     */
    private String selectedSkin = "";//选中的肤色

    //私有属性
    private String[] skinTypeNames;//肤色类型固定值
    /**
     * Indexed in step with skinTypeNames, so entry i colors the swatch of name i; it needs at
     * least as many entries as there are names.
     */
    private int[] skinColors;//肤色颜色固定值

    public ColorSkinTypeDialog(Context context, String skin) {
        this.context = context;
        this.selectedSkin = skin;
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_skin_type, null);
        //私有属性赋值
        skinTypeNames = new String[]{"冷一白", "冷二白", "冷三白", "中一白", "中二白", "中三白",
                "暖一白", "暖二白", "暖三白"};

        // Parsed once here; parseColor throws IllegalArgumentException on a malformed string, so a
        // bad entry fails at construction.
        skinColors = new int[]{
                Color.parseColor("#FFFFF4E3"),
                Color.parseColor("#FFFFF0DA"),
                Color.parseColor("#FFFFE8C7"),
                Color.parseColor("#FFFFE2B9"),
                Color.parseColor("#FFFFDBA9"),
                Color.parseColor("#FFFFD8A1"),
                Color.parseColor("#FFFFC998"),
                Color.parseColor("#FFFFC086"),
                Color.parseColor("#FFF6B478")};
        // Must come after both arrays are assigned, since initViews builds the rows from them.
        initViews();
    }

    /**
     * 设置监听
     */
    private ColorSkinListener listener;

    /**
     * Should be called before any row is tapped, because the row click handler calls the listener
     * directly.
     */
    public void setListener(ColorSkinListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        skinTypeContainer = (LinearLayout) contentView.findViewById(R.id.lly_skin_type);

        TextView tvType = (TextView) contentView.findViewById(R.id.tv_type);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.sharedialogWindowAnim); // 添加动画
        dialog.setCanceledOnTouchOutside(true);
        // The shared dialog_skin_type layout has a title view, and this dialog sets its text in
        // code.
        tvType.setText("请选择肤色");

        addSkinItems();

        // The empty check keeps highlightSkin from running on a null skin, which would throw at
        // its equals call.
        if (!TextUtils.isEmpty(selectedSkin)) {
            //空处理
            highlightSkin(selectedSkin);
        }
    }

    /**
     * 添加皮肤选项
     */
    private void addSkinItems() {
        for (int i = 0; i < skinTypeNames.length; i++) {
            // Each row is a fresh inflation of item_skin_color; textView is final so the click
            // listener can read the label later.
            final View skinView = LayoutInflater.from(context).inflate(R.layout.item_skin_color, null);
            final TextView textView = (TextView) skinView.findViewById(R.id.tv_text);
            final TextView colorView = (TextView) skinView.findViewById(R.id.tv_color);
            RelativeLayout bgRlyt = (RelativeLayout) skinView.findViewById(R.id.rly_bg);

            textView.setText(skinTypeNames[i]);
            colorView.setBackgroundColor(skinColors[i]);

            skinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the label text, not an index; for example, tapping the
                    // fifth row sends "中二白".
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        listener.onSkinSelected(textView.getText().toString());
                    }
                    // Runs even when the label is empty, so every row tap ends the dialog.
                    dismiss();
                }
            });
            skinTypeContainer.addView(skinView);
        }
    }

    /**
     * 选择皮肤
     *
     * @param newSkin 新皮肤
     */
    public void selectSkin(String newSkin) {
        // Selection is exclusive. The matching row gets the selected state, main-color text and
        // the colored frame, and every other row is reset to normal text and a white frame.
        // newSkin must not be null, and a name that matches no row leaves all rows cleared.
        for (int i = 0; i < skinTypeContainer.getChildCount(); i++) {
            LinearLayout skinItem = (LinearLayout) skinTypeContainer.getChildAt(i);
            LinearLayout ly1 = (LinearLayout) skinItem.getChildAt(0);
            TextView text = (TextView) ly1.getChildAt(0);
            RelativeLayout rLyt = (RelativeLayout) ly1.getChildAt(1);

            if (newSkin.equals(text.getText().toString())) {
                skinItem.setSelected(true);
                text.setTextColor(context.getResources().getColor(R.color.app_main_color));
                rLyt.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_skin_color_main_color));
            } else {
                skinItem.setSelected(false);
                text.setTextColor(context.getResources().getColor(R.color.skin_text_color));
                rLyt.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_white));
            }
        }

    }

    /**
     * 获取选中的肤色
     *
     * @return 选中的肤色
     */
    public String getSelectedSkin() {
        // Returns the label of the first selected row, or null when none is selected, e.g. right
        // after construction with an empty skin.
        String skin = null;
        for (int i = 0; i < skinTypeContainer.getChildCount(); i++) {
            LinearLayout skinItem = (LinearLayout) skinTypeContainer.getChildAt(i);
            LinearLayout ly1 = (LinearLayout) skinItem.getChildAt(0);
            TextView text = (TextView) ly1.getChildAt(0);

            if (skinItem.isSelected()) {
                skin = text.getText().toString();
                break;
            }
        }
        return skin;
    }

    /**
     * 设置默认选中肤色
     *
     * @param skin 肤色类型
     */
    public void highlightSkin(String skin) {
        // Unlike selectSkin, this only marks matching rows and never clears the others, so two
        // calls with different names leave both highlighted.
        for (int i = 0; i < skinTypeContainer.getChildCount(); i++) {
            LinearLayout skinItem = (LinearLayout) skinTypeContainer.getChildAt(i);
            LinearLayout ly1 = (LinearLayout) skinItem.getChildAt(0);
            TextView text = (TextView) ly1.getChildAt(0);
            RelativeLayout rLyt = (RelativeLayout) ly1.getChildAt(1);

            if (skin.equals(text.getText().toString())) {
                skinItem.setSelected(true);
                text.setTextColor(context.getResources().getColor(R.color.app_main_color));
                rLyt.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_skin_color_main_color));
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

        // Rows carry their own click listeners, so this handler acts on no view id.
        switch (view.getId()) {
            default:
                break;
        }

    }


    /**
     * Implemented by the caller to receive the chosen label text.
     */
    public interface ColorSkinListener {
        /**
         * 肤色
         *
         * @param shinType 选中的肤色
         */
        void onSkinSelected(String shinType);
    }
}
