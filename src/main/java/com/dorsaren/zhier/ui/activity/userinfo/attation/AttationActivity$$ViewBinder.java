/*
 * Binds the layout's swipeRecyclerView into the activity's recyclerView field on bind and sets
 * that field back to null on unbind; a missing view makes findRequiredView fail with the field
 * description.
 */
package com.dorsaren.zhier.ui.activity.userinfo.attation;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class AttationActivity$$ViewBinder<T extends AttationActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
