/*
 * Shows a scrollable list of ages 1 to 100 in a dialog, highlights the age passed in as defaultAge
 * and reports a tapped row to an OnAgeSelectedListener. The constructor inflates the layout and
 * builds the dialog, list data and adapter at once. The inner adapter reads the outer ages,
 * selectedAge and listener fields. A row tap both notifies the listener and dismisses the dialog.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorsaren.zhier.R;

import java.util.ArrayList;
import java.util.List;

public class AgeDialog implements View.OnClickListener {

    private Context            context;
    private View               view;
    private Dialog             dialog;
    private List<String> ages = new ArrayList<>();
    /**
     * Stays 0 when defaultAge is "保密". Listed ages start at 1, so 0 means no row is highlighted.
     */
    private int                selectedAge;
    private RecyclerView recyclerView;
    private OnAgeSelectedListener listener;


    private String defaultAge;

    public AgeDialog(Context context,String defaultAge) {
        this.context = context;
        this.defaultAge = defaultAge;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_age, null);
        initView();
    }

    public void setListener(OnAgeSelectedListener listener) {
        this.listener = listener;
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_listview);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        // 解析默认年龄
        if (!defaultAge.equals("保密")) {
            // defaultAge must be either "保密" or a decimal integer; anything else makes
            // Integer.valueOf throw NumberFormatException, and a null defaultAge fails on the
            // equals call above.
            selectedAge = Integer.valueOf(defaultAge);
        }
        // Position i holds the text of age i + 1, so age a sits at position a - 1.
        for (int i = 0; i < 100; i++) {
            ages.add((i + 1) + "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AgeAdapter adapter = new AgeAdapter();
        recyclerView.setAdapter(adapter);
        // 定位到当前年龄
        if (defaultAge.equals("保密")) {
            // With no age given, position 17 (the row for "18") is brought into view.
            recyclerView.scrollToPosition(20 - 3);
        } else {
            // Age a is scrolled to position a - 3. For "30" that is position 27 ("28"), two rows
            // before the highlighted row at position 29.
            recyclerView.scrollToPosition(selectedAge - 3);
        }
    }

    public void show() {
        if (dialog != null) {
            // Showing is skipped while the host Activity is finishing, since its window can no
            // longer show a dialog.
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    private class AgeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAgeItem((AgeViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return ages == null ? 0 : ages.size();
        }

        public AgeViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_age, parent, false);
            AgeViewHolder ageViewHolder = new AgeViewHolder(view);
            return ageViewHolder;
        }

        public void bindAgeItem(AgeViewHolder holder, final int position) {
            holder.ageText.setText(ages.get(position));
            final int age = Integer.valueOf(ages.get(position));
            // Only the row whose number equals selectedAge gets the main color. Every other row,
            // and all rows when selectedAge is 0, is set back to black, because recycled holders
            // keep the color from their last bind.
            if (selectedAge != 0) {
                if (selectedAge == age) {
                    holder.ageText.setTextColor(context.getResources().getColor(R.color.app_main_color));
                } else {
                    holder.ageText.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                holder.ageText.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The listener is set again on every bind so a recycled holder reports its current
            // position. setListener must have been called before any row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAgeSelected(ages.get(position));
                    dismiss();

                }
            });
        }
    }

    static class AgeViewHolder extends RecyclerView.ViewHolder {
        public TextView ageText;

        public AgeViewHolder(View itemView) {
            super(itemView);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
        }
    }

    public interface OnAgeSelectedListener {
        void onAgeSelected(String age);
    }

}
