/*
 * Fills the ten view fields of MyConditionActivity from the given source by id and sets them back
 * to null on unbind. Each lookup goes through findRequiredView, so a source without one of these
 * ids fails during bind with the quoted field name in its message. castView then casts each view
 * to the field's declared type, RelativeLayout or TextView.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class MyConditionActivity$$ViewBinder<T extends MyConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday'");
    target.ll_birthday = finder.castView(view, R.id.ll_birthday, "field 'll_birthday'");
    view = finder.findRequiredView(source, R.id.lly_skin_type, "field 'lly_skin_type'");
    target.lly_skin_type = finder.castView(view, R.id.lly_skin_type, "field 'lly_skin_type'");
    view = finder.findRequiredView(source, R.id.lly_skin_color, "field 'lly_skin_color'");
    target.lly_skin_color = finder.castView(view, R.id.lly_skin_color, "field 'lly_skin_color'");
    view = finder.findRequiredView(source, R.id.tv_skin_type, "field 'tv_skin_type'");
    target.tv_skin_type = finder.castView(view, R.id.tv_skin_type, "field 'tv_skin_type'");
    view = finder.findRequiredView(source, R.id.tv_skin_color, "field 'tv_skin_color'");
    target.tv_skin_color = finder.castView(view, R.id.tv_skin_color, "field 'tv_skin_color'");
    view = finder.findRequiredView(source, R.id.lly_coordinate, "field 'lly_coordinate'");
    target.lly_coordinate = finder.castView(view, R.id.lly_coordinate, "field 'lly_coordinate'");
    view = finder.findRequiredView(source, R.id.tv_coordinate, "field 'tv_coordinate'");
    target.tv_coordinate = finder.castView(view, R.id.tv_coordinate, "field 'tv_coordinate'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    // image_back is declared as a TextView on the target, so the view with id image_back must be
    // castable to TextView.
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Sets every field to null; bind must run again before the fields are read.
   */
  @Override public void unbind(T target) {
    target.ll_birthday = null;
    target.lly_skin_type = null;
    target.lly_skin_color = null;
    target.tv_skin_type = null;
    target.tv_skin_color = null;
    target.lly_coordinate = null;
    target.tv_coordinate = null;
    target.tv_birthday = null;
    target.image_back = null;
    target.title = null;
  }
}
