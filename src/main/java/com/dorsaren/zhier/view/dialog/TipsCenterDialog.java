/*
 * General two-button prompt whose message and button texts callers set through the getters, with
 * taps on either button forwarded to an OnTipsActionListener. The buttons do not close the dialog
 * themselves, so the listener or the caller decides when to call dismiss().
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.utils.PrefUtils;

public class TipsCenterDialog implements View.OnClickListener {

    private Context context;
    private View    view;
    private Dialog  dialog;
    private OnTipsActionListener listener;
    private TextView messageView;
    private TextView cancelView;
    private TextView commitView;

    public TipsCenterDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_tips_center, null);
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        commitView = (TextView) view.findViewById(R.id.tv_commit);
        // Only the two buttons get click handling; the message view does not.
        commitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is four fifths of PrefUtils.getWidth2(), computed in integer math, so 1080
        // gives 864.
        layoutParams.width = PrefUtils.getWidth2() * 4 / 5;
        // An outside touch does not close the dialog; the back key still can, without calling
        // onCancel.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (dialog != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The views exist from construction on, so text set here before show() is what the dialog
     * displays.
     */
    public TextView getMessageView() {
        return messageView != null ? messageView : null;
    }

    public TextView getCancelView() {
        return cancelView != null ? cancelView : null;
    }

    public TextView getCommitView() {
        return commitView != null ? commitView : null;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:  // 取消操作
                // Without a listener both buttons do nothing, not even close the dialog.
                if(listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_commit:  // 提交按钮
                if(listener != null){
                    listener.onConfirm();
                }

                break;
        }

    }

    /**
     * Can be called before or after show(), because each tap reads the current listener.
     */
    public void setListener(OnTipsActionListener listener) {
        this.listener = listener;
    }

    public interface OnTipsActionListener{
        void onConfirm();

        void onCancel();
    }
}
