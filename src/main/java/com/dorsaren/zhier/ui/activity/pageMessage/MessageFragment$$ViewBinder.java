/*
 * Binds MessageFragment's recyclerView and lly_no_data_view fields to the views with matching ids
 * in the inflated layout, and clears both fields again on unbind.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // without either id cannot bind.
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    target.lly_no_data_view = finder.castView(view, R.id.lly_no_data_view, "field 'lly_no_data_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.lly_no_data_view = null;
  }
}
