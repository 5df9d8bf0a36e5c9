/*
 * Butter Knife binder that looks up four views by resource id in the source and assigns them to
 * AnswerDynaActivity fields, then clears those fields on unbind.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import android.view.View;

import com.dorsaren.zhier.R;

public class AnswerDynaActivity$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerDynaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every id
   * here must exist in the bound layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'");
    target.tv_side_name = finder.castView(view, R.id.tv_side_name, "field 'tv_side_name'");
  }

  /**
   * Nulls every bound field so the activity holds no views after ButterKnife.unbind runs in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.llSearch = null;
    target.iv_return = null;
    target.tv_side_name = null;
  }
}
