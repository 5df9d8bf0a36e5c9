/*
 * Wires the user-center activity's five layout views into its fields by id: the list, the top bar,
 * the back icon, the side name and the empty-data panel. unbind sets the same five fields to null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so the layout must contain all five. The third
    // argument only labels the field in that error.
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
    target.swipeRecyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'swipeRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'");
    target.tv_side_name = finder.castView(view, R.id.tv_side_name, "field 'tv_side_name'");
    view = finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    target.lly_no_data_view = finder.castView(view, R.id.lly_no_data_view, "field 'lly_no_data_view'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not touch these fields; they stay null until the next bind.
    target.swipeRecyclerView = null;
    target.llSearch = null;
    target.iv_return = null;
    target.tv_side_name = null;
    target.lly_no_data_view = null;
  }
}
