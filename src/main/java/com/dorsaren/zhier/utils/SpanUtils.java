/*
 * Builds two-color styled text, either as Android spans over a string or as HTML font-tag strings.
 * The span builders split the text at one index and give each side its own foreground color. The
 * HTML builders wrap fixed colors around their arguments and concatenate the pieces.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.dorsaren.zhier.R;

public class SpanUtils {

    /**
     * @param text   所有文本
     * @param start  前缀文本，按其长度分段着色
     * @param isLine 是否有下划线
     */
    public static SpannableStringBuilder buildHighlightSpan(Context mContext, String text, String start, boolean isLine) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_main_color));

        // The prefix covers [0, start.length()) in white and the rest in app_main_color. For text
        // "Hi Bob" and start "Hi ", that is 0 to 3 white and 3 to 6 colored. start must be no
        // longer than text, or setSpan throws.
        spanBuilder.setSpan(span, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(span2, start.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (isLine)
            spanBuilder.setSpan(new UnderlineSpan(), start.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return spanBuilder;
    }

    public static SpannableStringBuilder buildRangeColorSpan(Context mContext, int start, String text) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bg_focus_gray));
        ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_main_color));
        // This is the reverse of buildHighlightSpan: characters before start take app_main_color
        // and the rest take bg_focus_gray. start must lie between 0 and text.length().
        spanBuilder.setSpan(span2, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(span, start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }


    public static String buildColoredHtml(String targetText, String text) {
        targetText = "<font color=\"#16A5AF\">" + targetText + "</font>";
        text = "<font color=\"#ffc7c7c7\">" + text + "</font>";
        return targetText + text;
    }

    /**
     * The returned markup is the gray 回复 label, then reply_userName in the highlight color, then
     * content2 in gray.
     */
    public static String buildReplyHtml(String content, String reply_userName, String content2) {
        String reply_user = "<font color=\"#16A5AF\">" + content + "</font>";
        String reply_target = "<font color=\"#16A5AF\">" + reply_userName + "</font>";
        String reply_text = "<font color=\"#ffc7c7c7\">" + content2 + "</font>";

        String reply = "<font color=\"#ffc7c7c7\">回复" + "</font>";
        return reply + reply_target + reply_text;
    }
}
