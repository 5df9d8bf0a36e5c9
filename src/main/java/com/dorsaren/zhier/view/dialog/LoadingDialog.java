/*
 * Progress dialog in the loading_dialog_style theme whose layout is inflated in onCreate. It
 * exposes its text view so callers can change the message.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsaren.zhier.R;

/**
 * 加载数据的过度dialog
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_dialog, null);
        // messageView is assigned only here, so getMessageView() returns null until the dialog has
        // been created, normally by the first show().
        messageView = (TextView) dialogView.findViewById(R.id.id_tv_loading_dialog_text);
        setContentView(dialogView);
    }


    public TextView getMessageView() {
        return messageView;
    }
}
