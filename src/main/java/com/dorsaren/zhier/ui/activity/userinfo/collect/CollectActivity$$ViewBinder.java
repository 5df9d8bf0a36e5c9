/*
 * Binds the favorites screen's views. bind finds the swipe list and the empty-state layout by id,
 * casts them and assigns them, failing with the quoted field name if either is missing. unbind
 * sets both fields to null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<SwipeRecyclerView>castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    target.lly_no_data_view = finder.<LinearLayout>castView(view, R.id.lly_no_data_view, "field 'lly_no_data_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.lly_no_data_view = null;
  }
}
