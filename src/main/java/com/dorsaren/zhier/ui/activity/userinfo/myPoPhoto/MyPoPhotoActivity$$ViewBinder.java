/*
 * Binds and releases the three views of MyPoPhotoActivity for ButterKnife: bind looks each id up
 * in the source, casts it to the field's type and assigns it, and unbind nulls the same fields.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class MyPoPhotoActivity$$ViewBinder<T extends MyPoPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an error naming the field if the id is missing from the layout,
        // so a layout without one of these ids cannot be bound.
        target.swipeRecyclerView = (SwipeRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'"), R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
        target.lly_no_data_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'"), R.id.lly_no_data_view, "field 'lly_no_data_view'");
        target.tv_po = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_po, "field 'tv_po'"), R.id.tv_po, "field 'tv_po'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRecyclerView = null;
        target.lly_no_data_view = null;
        target.tv_po = null;
    }
}
