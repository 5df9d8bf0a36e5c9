/*
 * Feeds a GridView with square image cells from a list of ImgData, followed by one extra cell
 * holding an add icon. Cells are built in code as a FrameLayout with the picture and a corner
 * delete mark and are recycled through convertView; pictures load through Glide. A tap on a delete
 * mark reports the cell's position to the listener from setmDeleteItemListener. The adapter never
 * changes the list itself, and getData returns that same list.
 */
package com.dorsaren.zhier.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.model.ImgData;

import java.util.List;

/**
 * 图片九宫格
 * One cell per image with a delete mark, then one "add" cell last. The add cell is hidden once
 * the grid holds 9 images.
 */
public class GvAdapter extends BaseAdapter {

    private static final int MAX_IMAGES = 9;

    private Context context;
    private List<ImgData> data;
    private DeleteItemOnClickListener mDeleteItemListener;

    public GvAdapter(Context context, List<ImgData> data) {
        this.context = context;
        this.data = data;
    }

    public List<ImgData> getData() {
        return data;
    }

    public void setmDeleteItemListener(DeleteItemOnClickListener mDeleteItemListener) {
        this.mDeleteItemListener = mDeleteItemListener;
    }

    @Override
    public int getCount() {
        // One more than the images for the trailing add cell, so an empty list still shows one
        // cell.
        return data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and gives null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameLayout cell;
        ImageView image;
        ImageView delete;
        if (convertView == null) {
            cell = new FrameLayout(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            int size = dpToPx(20);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        } else {
            // Recycled cells come from the branch above, so child 0 is the picture and child 1 the
            // delete mark.
            cell = (FrameLayout) convertView;
            image = (ImageView) cell.getChildAt(0);
            delete = (ImageView) cell.getChildAt(1);
        }
        // Square cells as wide as the grid's columns.
        int side = parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0
                ? ((GridView) parent).getColumnWidth() : dpToPx(80);
        // The height falls back to 80dp when the parent is not a GridView or has no column width
        // yet.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));

        if (position < data.size()) {
            // A recycled add cell may be INVISIBLE, so visibility is restored.
            cell.setVisibility(View.VISIBLE);
            // Reset because a recycled add cell was switched to CENTER.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(data.get(position).getPath()).centerCrop().into(image);
            delete.setVisibility(View.VISIBLE);
            // Set again on every bind so a recycled view reports its current position.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteItemListener != null) {
                        mDeleteItemListener.onDelete(position);
                    }
                }
            });
        } else {
            // Cancels any Glide load still aimed at a recycled view, so a late photo cannot
            // replace the add icon.
            Glide.clear(image);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_add);
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
            // INVISIBLE keeps the cell's place in the grid; e.g. with 9 images the tenth cell is
            // blank.
            cell.setVisibility(data.size() >= MAX_IMAGES ? View.INVISIBLE : View.VISIBLE);
        }
        return cell;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface DeleteItemOnClickListener {
        void onDelete(int position);
    }

}
