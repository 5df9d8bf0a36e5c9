/*
 * Binds the two views of ZhierMoneyActivity by id. bind finds each required view in the source,
 * casts it to the field's type and assigns it; unbind sets both fields back to null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class ZhierMoneyActivity$$ViewBinder<T extends ZhierMoneyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is used in the failure message if the view is missing or has the
        // wrong type.
        target.recyclerView = (SwipeRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipeRecyclerView, "field \'recyclerView\'"), R.id.swipeRecyclerView, "field \'recyclerView\'");
        target.tv_look_rule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_look_rule, "field \'tv_look_rule\'"), R.id.tv_look_rule, "field \'tv_look_rule\'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_look_rule = null;
    }
}
