/*
 * Binds the single area list view of the region picker into ChoiceAdressActivity, and nulls it in
 * unbind.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ChoiceAdressActivity$$ViewBinder<T extends ChoiceAdressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
  }

  @Override public void unbind(T target) {
    target.lv_listview = null;
  }
}
