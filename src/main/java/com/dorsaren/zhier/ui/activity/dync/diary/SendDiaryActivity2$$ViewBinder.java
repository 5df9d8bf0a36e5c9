/*
 * Binds SendDiaryActivity2's rich text editor and its four text views (next, add photo, back,
 * title) from the source by id, casting each to its field type. On unbind it nulls all five.
 * findRequiredView throws at the first id missing from the layout, rather than leaving a field
 * null.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class SendDiaryActivity2$$ViewBinder<T extends SendDiaryActivity2> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_article_content, "field 'et_article_content'");
    target.et_article_content = finder.castView(view, R.id.et_article_content, "field 'et_article_content'");

    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");

    view = finder.findRequiredView(source, R.id.tv_add_photo, "field 'tv_add_photo'");
    target.tv_add_photo = finder.castView(view, R.id.tv_add_photo, "field 'tv_add_photo'");

    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

  }

  /**
   * Clearing every bound field lets callbacks that arrive after unbind find null and stop, which
   * uploadCroppedImage checks for.
   */
  @Override public void unbind(T target) {
    target.et_article_content = null;
    target.tv_next = null;
    target.tv_add_photo = null;
    target.tv_back = null;
    target.tv_title = null;

  }
}
