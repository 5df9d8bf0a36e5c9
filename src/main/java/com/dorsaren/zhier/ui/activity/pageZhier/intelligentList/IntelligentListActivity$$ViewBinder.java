/*
 * Connects the activity's three view fields to layout views by id and clears them again on unbind.
 * Each lookup is required, so a missing id fails the binding rather than leaving a null field.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class IntelligentListActivity$$ViewBinder<T extends IntelligentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument is only the description used in the failure message when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    target.lly_no_data_view = finder.castView(view, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tv_empty_data'");
    target.tv_empty_data = finder.castView(view, R.id.tv_empty_data, "field 'tv_empty_data'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after ButterKnife.unbind
    // runs in onDestroy.
    target.recyclerView = null;
    target.lly_no_data_view = null;
    target.tv_empty_data = null;
  }
}
