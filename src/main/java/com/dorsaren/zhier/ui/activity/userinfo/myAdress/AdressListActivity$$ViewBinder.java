/*
 * Binds the four views of the address list screen into the fields of an AdressListActivity, and
 * nulls them in unbind.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class AdressListActivity$$ViewBinder<T extends AdressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks the id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.rl_no_show, "field 'rl_no_show'");
    target.rl_no_show = finder.castView(view, R.id.rl_no_show, "field 'rl_no_show'");
  }

  /**
   * These are the same four fields that bind sets, so none keeps a view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.tv_add_address = null;
    target.tv_add = null;
    target.rl_no_show = null;
  }
}
