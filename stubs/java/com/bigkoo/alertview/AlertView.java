// Stand-in for AlertView (com.bigkoo.alertview, not served by any registry here): an action sheet at
// the bottom of the screen that shows the options and reports the one picked (destructive options
// first, then the others, counted from 0; the cancel button is -1).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet
    }

    private final Dialog dialog;
    private final OnItemClickListener listener;

    /**
     * The style argument is never read in this stub, which always builds a bottom action sheet; in
     * the library the style chooses the layout, and there is also an Alert style.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            sheet.addView(row(context, title, -2));
        }
        if (msg != null) {
            sheet.addView(row(context, msg, -2));
        }
        List<String> options = new ArrayList<>();
        if (destructive != null) {
            options.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            options.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < options.size(); i++) {
            TextView option = row(context, options.get(i), i);
            if (destructive != null && i < destructive.length) {
                option.setTextColor(Color.RED);
            }
            sheet.addView(option);
        }
        if (cancel != null) {
            sheet.addView(row(context, cancel, -1));
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A text row; position -2 marks a row that can't be picked (title, message). */
    private TextView row(Context context, String text, final int position) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        if (position != -2) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, position);
                    }
                }
            });
        }
        return row;
    }

    public void show() {
        dialog.show();
    }
}
