/*
 * Wires the feedback screen's grid and two text inputs into SuggestFeedbackActivity and clears
 * them again. bind finds each id in the source and casts it to the field's type, failing with the
 * quoted field name if a view is missing. unbind nulls all three fields.
 */
package com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class SuggestFeedbackActivity$$ViewBinder<T extends SuggestFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id gridview feeds the field mGridView, so the two names differ here.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.et_weixin, "field 'et_weixin'");
    target.et_weixin = finder.castView(view, R.id.et_weixin, "field 'et_weixin'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.et_weixin = null;
    target.et_phone = null;
  }
}
