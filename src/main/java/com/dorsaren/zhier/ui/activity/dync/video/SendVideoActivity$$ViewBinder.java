/*
 * Binds each view field of SendVideoActivity to its view in the layout, and clears the fields
 * again. bind looks up every id through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same fields back to null. SendVideoActivity calls
 * ButterKnife.bind in initListener and ButterKnife.unbind in onDestroy, so the fields are only
 * usable between those two calls.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

/**
 * T is SendVideoActivity or a subclass, so every field assigned here must be visible to this
 * class. All of them are public or package-private in SendVideoActivity.
 */
public class SendVideoActivity$$ViewBinder<T extends SendVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when its id is missing from the searched view tree. Every id
   * listed here must therefore exist in the activity's layout, or binding fails at the first
   * missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast come in pairs for each field. The first call finds the view by id,
    // the second casts it to the field's type, and the quoted text only feeds the error message
    // when either step fails.
    view = finder.findRequiredView(source, R.id.et_article_title, "field 'et_article_title'");
    target.et_article_title = finder.castView(view, R.id.et_article_title, "field 'et_article_title'");
    view = finder.findRequiredView(source, R.id.et_article_content, "field 'et_article_content'");
    target.et_article_content = finder.castView(view, R.id.et_article_content, "field 'et_article_content'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img'");
    target.iv_video_img = finder.castView(view, R.id.iv_video_img, "field 'iv_video_img'");
    view = finder.findRequiredView(source, R.id.rly_video, "field 'rly_video'");
    target.rly_video = finder.castView(view, R.id.rly_video, "field 'rly_video'");
    view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
    target.cv = finder.castView(view, R.id.cv, "field 'cv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_words_num, "field 'tv_words_num'");
    target.tv_words_num = finder.castView(view, R.id.tv_words_num, "field 'tv_words_num'");
    // The id choice_flow_layout fills the field flowLayout, so the text in the message names the
    // field, not the id.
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
    view = finder.findRequiredView(source, R.id.tv_video_time, "field 'tv_video_time'");
    target.tv_video_time = finder.castView(view, R.id.tv_video_time, "field 'tv_video_time'");
    view = finder.findRequiredView(source, R.id.rly_video_time, "field 'rly_video_time'");
    target.rly_video_time = finder.castView(view, R.id.rly_video_time, "field 'rly_video_time'");
    view = finder.findRequiredView(source, R.id.tv_replace, "field 'tv_replace'");
    target.tv_replace = finder.castView(view, R.id.tv_replace, "field 'tv_replace'");
  }

  /**
   * Nulls the same 22 fields that bind sets, dropping the activity's references to its views. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.et_article_title = null;
    target.et_article_content = null;
    target.tv_next = null;
    target.iv_video_img = null;
    target.rly_video = null;
    target.cv = null;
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
    target.tv_video_time = null;
    target.rly_video_time = null;
    target.tv_replace = null;
  }
}
