/*
 * Connects SendAnswersActivity's view fields to the views in its layout and releases them again.
 * bind looks up each of the sixteen views by id in the source and stores it on the target, cast to
 * the field's type. unbind sets the same fields back to null, so the activity no longer holds its
 * views after it is torn down.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class SendAnswersActivity$$ViewBinder<T extends SendAnswersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so if an id is missing from the inflated layout, findRequiredView
   * fails with a message naming the field; renaming an id or field means changing both the layout
   * and this binder. castView then casts the found view to the declared field type, so the field's
   * type must match the view class used in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_article_title, "field 'et_article_title'");
    target.et_article_title = finder.castView(view, R.id.et_article_title, "field 'et_article_title'");
    view = finder.findRequiredView(source, R.id.et_article_content, "field 'et_article_content'");
    target.et_article_content = finder.castView(view, R.id.et_article_content, "field 'et_article_content'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_words_num, "field 'tv_words_num'");
    target.tv_words_num = finder.castView(view, R.id.tv_words_num, "field 'tv_words_num'");
    // The choice_flow_layout id is stored in the field flowLayout, so here the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.choice_flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.choice_flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.tv_choice_goods_type, "field 'tv_choice_goods_type'");
    target.tv_choice_goods_type = finder.castView(view, R.id.tv_choice_goods_type, "field 'tv_choice_goods_type'");
    view = finder.findRequiredView(source, R.id.tv_choice_goods_sign, "field 'tv_choice_goods_sign'");
    target.tv_choice_goods_sign = finder.castView(view, R.id.tv_choice_goods_sign, "field 'tv_choice_goods_sign'");
    view = finder.findRequiredView(source, R.id.lly_add_goods, "field 'lly_add_goods'");
    target.lly_add_goods = finder.castView(view, R.id.lly_add_goods, "field 'lly_add_goods'");
    view = finder.findRequiredView(source, R.id.lly_goods_view, "field 'lly_goods_view'");
    target.lly_goods_view = finder.castView(view, R.id.lly_goods_view, "field 'lly_goods_view'");
    view = finder.findRequiredView(source, R.id.flow_layout_goods, "field 'flow_layout_goods'");
    target.flow_layout_goods = finder.castView(view, R.id.flow_layout_goods, "field 'flow_layout_goods'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.tv_goods_ok, "field 'tv_goods_ok'");
    target.tv_goods_ok = finder.castView(view, R.id.tv_goods_ok, "field 'tv_goods_ok'");
    view = finder.findRequiredView(source, R.id.et_series, "field 'et_series'");
    target.et_series = finder.castView(view, R.id.et_series, "field 'et_series'");
    view = finder.findRequiredView(source, R.id.tv_goods_msg, "field 'tv_goods_msg'");
    target.tv_goods_msg = finder.castView(view, R.id.tv_goods_msg, "field 'tv_goods_msg'");
  }

  /**
   * Clears exactly the fields assigned in bind; the activity reaches this through
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.et_article_title = null;
    target.et_article_content = null;
    target.tv_next = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_words_num = null;
    target.flowLayout = null;
    target.tv_choice_goods_type = null;
    target.tv_choice_goods_sign = null;
    target.lly_add_goods = null;
    target.lly_goods_view = null;
    target.flow_layout_goods = null;
    target.iv_arrow = null;
    target.tv_goods_ok = null;
    target.et_series = null;
    target.tv_goods_msg = null;
  }
}
