/*
 * Binds the activity's SwipeRecyclerView by id into its recyclerView field and clears the field
 * again on unbind; findRequiredView fails when the id is absent from the layout.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class LableActivity$$ViewBinder<T extends LableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Reached from onDestroy through ButterKnife.unbind.
    target.recyclerView = null;
  }
}
