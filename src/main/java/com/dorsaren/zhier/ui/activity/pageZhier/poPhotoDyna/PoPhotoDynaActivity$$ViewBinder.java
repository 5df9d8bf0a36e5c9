/*
 * Looks up four required views by id in the source (the swipe list, the search bar, the return
 * icon and the side title), casts each to its field's type and stores it on the target; unbind
 * sets all four fields back to null.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class PoPhotoDynaActivity$$ViewBinder<T extends PoPhotoDynaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    // Each lookup fails through findRequiredView if its id is missing, so the layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'");
    target.tv_side_name = finder.castView(view, R.id.tv_side_name, "field 'tv_side_name'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.llSearch = null;
    target.iv_return = null;
    target.tv_side_name = null;
  }
}
