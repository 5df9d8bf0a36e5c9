/*
 * Connects the diary screen's layout to its fields. bind looks up each view id under source
 * through the Finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same eleven fields back to null so the activity stops holding the views. Adding
 * or renaming a bound field needs a matching line in both methods.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

@SuppressWarnings("unchecked")
public class SendDiaryActivity$$ViewBinder<T extends SendDiaryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids stops binding. The description
     * string names the field in the error the Finder reports.
     */
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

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
    view = finder.findRequiredView(source, R.id.tv_mycondition, "field 'tv_mycondition'");
    target.tv_mycondition = finder.castView(view, R.id.tv_mycondition, "field 'tv_mycondition'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods'");
    target.tv_add_goods = finder.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'");
    view = finder.findRequiredView(source, R.id.lly_edit_goods_view, "field 'lly_edit_goods_view'");
    target.lly_edit_goods_view = finder.castView(view, R.id.lly_edit_goods_view, "field 'lly_edit_goods_view'");
    // The field name differs from the id here: choice_flow_layout is stored in flowLayout.
    view = finder.findRequiredView(source, R.id.choice_flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.choice_flow_layout, "field 'flowLayout'");
  }

  /**
   * Called through ButterKnife.unbind from the activity's onDestroy; every field set in bind is
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.et_article_title = null;
    target.et_article_content = null;
    target.tv_next = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_words_num = null;
    target.tv_mycondition = null;
    target.iv_edit = null;
    target.tv_add_goods = null;
    target.lly_edit_goods_view = null;
    target.flowLayout = null;
  }
}
