/*
 * ButterKnife view binder for KnowActivity. bind looks up each of the eight views by resource id
 * in the source and casts it to the type of the matching target field, and unbind clears the same
 * eight fields. The quoted field name is the description ButterKnife uses in its error when a
 * required view is missing or has the wrong type.
 */
package com.dorsaren.zhier.ui.activity.know;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class KnowActivity$$ViewBinder<T extends KnowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain each of these ids or binding fails at
    // the first missing one.
    view = finder.findRequiredView(source, R.id.tv_no_set, "field 'tv_no_set'");
    target.tv_no_set = finder.castView(view, R.id.tv_no_set, "field 'tv_no_set'");
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'iv_boy'");
    target.iv_boy = finder.castView(view, R.id.iv_boy, "field 'iv_boy'");
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'iv_girl'");
    target.iv_girl = finder.castView(view, R.id.iv_girl, "field 'iv_girl'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.tv_skin_color, "field 'tv_skin_color'");
    target.tv_skin_color = finder.castView(view, R.id.tv_skin_color, "field 'tv_skin_color'");
    view = finder.findRequiredView(source, R.id.tv_skin_type, "field 'tv_skin_type'");
    target.tv_skin_type = finder.castView(view, R.id.tv_skin_type, "field 'tv_skin_type'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tv_place'");
    target.tv_place = finder.castView(view, R.id.tv_place, "field 'tv_place'");
    view = finder.findRequiredView(source, R.id.tv_go_zhier, "field 'tv_go_zhier'");
    target.tv_go_zhier = finder.castView(view, R.id.tv_go_zhier, "field 'tv_go_zhier'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references when the activity is torn down.
    target.tv_no_set = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.tv_birthday = null;
    target.tv_skin_color = null;
    target.tv_skin_type = null;
    target.tv_place = null;
    target.tv_go_zhier = null;
  }
}
