// Stand-in for MyPicker's DatePickerDialog (com.example.liangmutian.mypicker, not served by any
// registry here): picks a year, month and day, no later than the maximum the builder was given, and
// reports it as [year, month, day] (month counted from 1), or reports the cancel.
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends Dialog {
    private static final int MIN_YEAR = 1900;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private final Builder params;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private DatePickerDialog(Context context, final Builder params) {
        super(context);
        this.params = params;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        year.setMinValue(MIN_YEAR);
        year.setMaxValue(params.maxYear);
        year.setValue(clamp(params.selectYear, MIN_YEAR, params.maxYear));
        month.setMinValue(1);
        day.setMinValue(1);
        applyBounds();
        month.setValue(clamp(params.selectMonth, 1, month.getMaxValue()));
        applyBounds();
        day.setValue(clamp(params.selectDay, 1, day.getMaxValue()));
        NumberPicker.OnValueChangeListener bounds = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                applyBounds();
            }
        };
        year.setOnValueChangedListener(bounds);
        month.setOnValueChangedListener(bounds);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(year);
        pickers.addView(month);
        pickers.addView(day);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (params.listener != null) {
                    params.listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
                }
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(ok);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(buttons);
        setContentView(root);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (params.listener != null) {
                    params.listener.onCancel();
                }
            }
        });
    }

    /** Month and day stop at the maximum in the maximum year and month, and at the month's length. */
    private void applyBounds() {
        boolean lastYear = year.getValue() == params.maxYear;
        month.setMaxValue(lastYear ? params.maxMonth : 12);
        int days = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(lastYear && month.getValue() == params.maxMonth ? Math.min(days, params.maxDay) : days);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear = MIN_YEAR;
        private int selectMonth = 1;
        private int selectDay = 1;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The year shown first; like month and day it is given less one. */
        public Builder setSelectYear(int year) {
            this.selectYear = year + 1;
            return this;
        }

        /** The month shown first (1-12), given less one. */
        public Builder setSelectMonth(int month) {
            this.selectMonth = month + 1;
            return this;
        }

        /** The day shown first, given less one. */
        public Builder setSelectDay(int day) {
            this.selectDay = day + 1;
            return this;
        }

        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            this.maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            this.maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            return new DatePickerDialog(context, this);
        }
    }
}
