/*
 * Wires the activity's view fields to its layout. bind looks up the swipeRecyclerView and
 * lly_no_data_view ids in the given source and assigns them to the target, failing when either
 * view is absent. unbind sets both fields back to null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (SwipeRecyclerView) finder
                .castView((View) finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'"), R.id.swipeRecyclerView, "field 'recyclerView'");
        target.lly_no_data_view = (LinearLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'"), R.id.lly_no_data_view, "field 'lly_no_data_view'");
    }

    public void unbind(T target) {
        target.recyclerView = null;
        target.lly_no_data_view = null;

    }
}
