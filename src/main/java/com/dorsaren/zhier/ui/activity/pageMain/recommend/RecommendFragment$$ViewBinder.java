/*
 * Connects RecommendFragment's recyclerView field to the swipeRecyclerView view for ButterKnife.
 * bind finds the required view in the source and casts it, and ButterKnife's required lookup fails
 * if the id is absent. unbind sets the field to null.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class RecommendFragment$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = (SwipeRecyclerView) finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
