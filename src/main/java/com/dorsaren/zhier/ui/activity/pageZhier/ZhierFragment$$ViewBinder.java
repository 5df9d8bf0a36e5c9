/*
 * Connects the home fragment's view fields to the views in its inflated layout, and disconnects
 * them. bind looks up and casts all twelve views one after another, and unbind sets the same
 * twelve fields back to null. ZhierFragment reaches this class through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ZhierFragment$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.pageZhier.ZhierFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView. A missing id, or a view whose class
   * does not fit the field's type, makes ButterKnife fail with the quoted field description, so
   * the layout must contain every id below.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.lly_recommend_intelligent, "field 'lly_recommend_intelligent'");
    target.lly_recommend_intelligent = finder.castView(view, R.id.lly_recommend_intelligent, "field 'lly_recommend_intelligent'");
    view = finder.findRequiredView(source, R.id.lly_recommend_topic, "field 'lly_recommend_topic'");
    target.lly_recommend_topic = finder.castView(view, R.id.lly_recommend_topic, "field 'lly_recommend_topic'");
    view = finder.findRequiredView(source, R.id.lly_recommend_content, "field 'lly_recommend_content'");
    target.lly_recommend_content = finder.castView(view, R.id.lly_recommend_content, "field 'lly_recommend_content'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tv_look_more'");
    target.tv_look_more = finder.castView(view, R.id.tv_look_more, "field 'tv_look_more'");
    view = finder.findRequiredView(source, R.id.rly_topic_view, "field 'rly_topic_view'");
    target.rly_topic_view = finder.castView(view, R.id.rly_topic_view, "field 'rly_topic_view'");
    view = finder.findRequiredView(source, R.id.rly_intelligent_view, "field 'rly_intelligent_view'");
    target.rly_intelligent_view = finder.castView(view, R.id.rly_intelligent_view, "field 'rly_intelligent_view'");
    view = finder.findRequiredView(source, R.id.tv_content_recommend, "field 'tv_content_recommend'");
    target.tv_content_recommend = finder.castView(view, R.id.tv_content_recommend, "field 'tv_content_recommend'");
    view = finder.findRequiredView(source, R.id.lly_view_login, "field 'lly_view_login'");
    target.lly_view_login = finder.castView(view, R.id.lly_view_login, "field 'lly_view_login'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
  }

  /**
   * Nulls exactly the twelve fields that bind assigned, so the fragment no longer refers to views
   * from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.lly_recommend_intelligent = null;
    target.lly_recommend_topic = null;
    target.lly_recommend_content = null;
    target.tv_search = null;
    target.swipeRefreshView = null;
    target.tv_look_more = null;
    target.rly_topic_view = null;
    target.rly_intelligent_view = null;
    target.tv_content_recommend = null;
    target.lly_view_login = null;
    target.tv_login = null;
  }
}
