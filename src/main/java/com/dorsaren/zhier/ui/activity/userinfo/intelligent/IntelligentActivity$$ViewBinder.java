/*
 * Binds and releases the submit TextView of IntelligentActivity for ButterKnife: bind looks up the
 * required view by its id and casts it into the tv_commit field, and unbind clears that field.
 */
package com.dorsaren.zhier.ui.activity.userinfo.intelligent;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class IntelligentActivity$$ViewBinder<T extends IntelligentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  @Override
  public void unbind(T target) {
    target.tv_commit = null;
  }
}
