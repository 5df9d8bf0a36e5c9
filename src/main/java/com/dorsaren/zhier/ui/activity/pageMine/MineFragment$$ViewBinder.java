/*
 * Finds the required swipeRecyclerView in the source view, casts it and stores it on the fragment;
 * unbind sets the field back to null.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used, so the layout must contain this id.
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
    target.swipeRecyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.swipeRecyclerView = null;
  }
}
