/*
 * Looks up the new-version and update-content text views in the activity's layout by id and stores
 * them in its fields. unbind clears both, so the activity keeps no view references afterwards.
 */
package com.dorsaren.zhier.ui.activity.userinfo.upateApp;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class UpateAppActivity$$ViewBinder<T extends UpateAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'tv_new_version'");
    target.tv_new_version = finder.castView(view, R.id.tv_new_version, "field 'tv_new_version'");
    view = finder.findRequiredView(source, R.id.tv_upate_content, "field 'tv_upate_content'");
    target.tv_upate_content = finder.castView(view, R.id.tv_upate_content, "field 'tv_upate_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_new_version = null;
    target.tv_upate_content = null;
  }
}
