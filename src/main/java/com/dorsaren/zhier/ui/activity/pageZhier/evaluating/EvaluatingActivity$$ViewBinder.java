/*
 * Binds the activity's four view fields to their layout ids, and clears them again on unbind. bind
 * looks up each view by id in source, failing with the quoted field name if the view is missing.
 * It then casts the view to the field's type.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class EvaluatingActivity$$ViewBinder<T extends EvaluatingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'"), R.id.swipeRecyclerView, "field 'recyclerView'");
        target.llSearch = finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.iv_return = finder.castView((View) finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'"), R.id.iv_return, "field 'iv_return'");
        target.tv_side_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'"), R.id.tv_side_name, "field 'tv_side_name'");
    }

    @Override
    public void unbind(T target) {
        // Must null the same fields that bind set, so that none of them keeps the view hierarchy
        // alive after unbind.
        target.recyclerView = null;
        target.llSearch = null;
        target.iv_return = null;
        target.tv_side_name = null;
    }
}
