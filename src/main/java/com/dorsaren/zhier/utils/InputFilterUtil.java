package com.dorsaren.zhier.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框字数限制
 */
public class InputFilterUtil {

    /**
     * Caps the EditText at max characters. Input that would go past the cap is cut to what fits
     * and the user is told with a toast.
     */
    public static InputFilter lengthFilter(final Context context, final EditText editText, final int max) {
        return new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    ToastUtils.showToast(context, "超过限制字数啦");
                }
                return result;
            }
        };
    }

}
