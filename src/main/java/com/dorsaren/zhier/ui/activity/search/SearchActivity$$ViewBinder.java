/*
 * Connects the search screen's view fields to their layout views and later releases them. bind
 * looks up each of seven ids in source, casts the view to the field's declared type and stores it
 * in the target. A missing id makes findRequiredView fail, and the quoted field name in the
 * description string appears in that failure. unbind sets the same seven fields back to null, so
 * the target holds no views after it runs. bind has to run before any bound field is used, and
 * unbind after the last use.
 */
package com.dorsaren.zhier.ui.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class SearchActivity$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the description strings only feed error messages.
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.line_indicator, "field 'tritabIndecator'");
    target.tritabIndecator = finder.castView(view, R.id.line_indicator, "field 'tritabIndecator'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
    target.swipeRecyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.et_input = null;
    target.tv_cancel = null;
    target.viewPager = null;
    target.tritabIndecator = null;
    target.iv_clear = null;
    target.tv_no_result = null;
    target.swipeRecyclerView = null;
  }
}
