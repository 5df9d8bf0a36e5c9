/*
 * ButterKnife binder for MessageActivity: bind finds the required view with the swipeRecyclerView
 * id and casts it into the recyclerView field, and unbind sets that field back to null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.message;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
