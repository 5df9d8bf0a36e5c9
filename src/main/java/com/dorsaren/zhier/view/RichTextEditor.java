/*
 * A ScrollView holding one vertical LinearLayout whose children are EditText and ImageView blocks,
 * starting with a single empty text block. lastFocusEdit tracks the text block that last gained
 * focus. insertImage splits that block at its cursor, placing a scaled-down image and a new text
 * block right after it. getEditData reads the blocks back in order as EditBean values, each image
 * identified by the path kept in its tag.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsaren.zhier.model.EditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器
 * A scrolling column of text blocks and images. An image goes in at the cursor of the text
 * block being edited, which is split there.
 */
public class RichTextEditor extends ScrollView {

    /**
     * The ScrollView's single direct child; all blocks live here.
     */
    private LinearLayout allLayout;
    /**
     * Never null: the first block from the constructor, then each block that gains focus or that
     * insertImage creates.
     */
    private EditText lastFocusEdit;
    private int imageMargin;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText();
        allLayout.addView(lastFocusEdit);
    }

    private EditText createEditText() {
        final EditText editText = new EditText(getContext());
        editText.setBackgroundDrawable(null);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Losing focus leaves it unchanged, so the block stays the insert target after
                    // focus moves elsewhere.
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    /**
     * Puts the image at localPath after the text before the cursor; the text after the cursor
     * moves to a new block below the image.
     */
    public void insertImage(String localPath) {
        int index = allLayout.indexOfChild(lastFocusEdit);
        String text = lastFocusEdit.getText().toString();
        int cursor = lastFocusEdit.getSelectionStart();
        // A negative start means no selection; then, as when out of range, the image goes after
        // all the text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // E.g. "hello world" with the cursor at 5 keeps "hello" here and moves " world" into the
        // new block below the image.
        lastFocusEdit.setText(text.substring(0, cursor));

        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(decodeScaled(localPath));
        // getEditData returns this path for the image.
        imageView.setTag(localPath);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, imageMargin, 0, imageMargin);
        // index + 1 puts the image right under the split block, even when more blocks follow it.
        allLayout.addView(imageView, index + 1, params);

        EditText after = createEditText();
        after.setText(text.substring(cursor));
        allLayout.addView(after, index + 2);
        after.requestFocus();
        // Caret goes to the start of the moved text, and the new block becomes the insert target.
        after.setSelection(0);
        lastFocusEdit = after;
    }

    /**
     * Decodes the picture at about the editor's width, to keep memory low.
     */
    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size into outWidth; no pixels are decoded yet.
        BitmapFactory.decodeFile(path, options);
        // Before the editor is laid out its width is 0, so the screen width is used.
        int target = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // Doubles the sample while the result stays at least target wide; e.g. 4000px against
        // 1080: 4000/2=2000 passes, 4000/4=1000 stops, so sample 2 gives 2000px.
        while (options.outWidth / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The blocks top to bottom: a non-empty text block gives an EditBean with inputStr, an image
     * one with imagePath.
     */
    public List<EditBean> getEditData() {
        List<EditBean> list = new ArrayList<EditBean>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditBean bean = new EditBean();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Empty text blocks are dropped, e.g. the blank one left below an image inserted
                // at the end of the text.
                if (text.length() == 0) {
                    continue;
                }
                bean.setInputStr(text);
            } else if (child instanceof ImageView) {
                // Every ImageView here comes from insertImage, so its tag holds the local path.
                bean.setImagePath((String) child.getTag());
            }
            list.add(bean);
        }
        return list;
    }

}
