/*
 * Binds indexableLayout on a RecommendLableActivity to the view with that id, fails with the field
 * description if the view is missing or of the wrong type, and nulls the field again on unbind.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorsaren.zhier.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class RecommendLableActivity$$ViewBinder<T extends RecommendLableActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
  }

  @Override
  public void unbind(T target) {
    target.indexableLayout = null;
  }
}
