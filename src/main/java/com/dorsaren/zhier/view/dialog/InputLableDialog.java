/*
 * Builds a dialog of width PrefUtils.getWidth2() from dialog_input_lable and toggles the soft
 * keyboard during construction, before show() is called. Callers register submit and label
 * listeners through the setters. show() and dismiss() do nothing when the dialog is missing, and
 * show() also does nothing while the Activity is finishing.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.utils.PrefUtils;

import java.util.ArrayList;

/**
 * 自定义标签的dialog
 */
public class InputLableDialog implements View.OnClickListener {
    private Context           context;
    private View              view;
    private Dialog            dialog;
    private OnInputSubmitListener submitListener;
    private OnInputLabelsListener labelsListener;

    public void setSubmitListener(OnInputSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setLabelsListener(OnInputLabelsListener labelsListener) {
        this.labelsListener = labelsListener;
    }

    public InputLableDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_input_lable, null);
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is taken from PrefUtils.getWidth2() as is, unlike the four-fifths width used by
        // the tip and delete dialogs.
        layoutParams.width = PrefUtils.getWidth2();
        // Touching outside does not close the dialog; dismiss() or the back key still do.
        dialog.setCanceledOnTouchOutside(false);
        showKeyboard();

    }


    // 显示dialog
    public void show() {
        if (dialog != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    // 打开软键盘
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling it while the keyboard is already
        // open closes it instead.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 关闭dialog
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    public interface OnInputLabelsListener{
        void onLabelsSelected(ArrayList<String> selectedLabels);
    }

    public interface OnInputSubmitListener{
        void onSubmit();
    };

    public boolean isEmptyText(String text) {
        // Returns true for null, an empty string and the literal text "null", as produced when a
        // null reference is concatenated into a string.
        return TextUtils.isEmpty(text) || text.equals("null");
    }

}
