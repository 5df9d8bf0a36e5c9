/*
 * Binds the views of activity_main to the matching fields of a MainActivity and clears them again.
 * bind and unbind cover the same seven fields, so a field added to one must also be added to the
 * other.
 */
package com.dorsaren.zhier.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = finder.findRequiredView(source, R.id.fg_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fg_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.lly_main_bar, "field 'lly_main_bar'");
    target.lly_main_bar = finder.castView(view, R.id.lly_main_bar, "field 'lly_main_bar'");
    view = finder.findRequiredView(source, R.id.lly_zhier_bar, "field 'lly_zhier_bar'");
    target.lly_zhier_bar = finder.castView(view, R.id.lly_zhier_bar, "field 'lly_zhier_bar'");
    view = finder.findRequiredView(source, R.id.lly_find_bar, "field 'lly_find_bar'");
    target.lly_find_bar = finder.castView(view, R.id.lly_find_bar, "field 'lly_find_bar'");
    view = finder.findRequiredView(source, R.id.lly_mine_bar, "field 'lly_mine_bar'");
    target.lly_mine_bar = finder.castView(view, R.id.lly_mine_bar, "field 'lly_mine_bar'");
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'iv_publish'");
    target.iv_publish = finder.castView(view, R.id.iv_publish, "field 'iv_publish'");
  }

  @Override
  public void unbind(T target) {
    target.rg_tab = null;
    target.frameLayout = null;
    target.lly_main_bar = null;
    target.lly_zhier_bar = null;
    target.lly_find_bar = null;
    target.lly_mine_bar = null;
    target.iv_publish = null;
  }
}
