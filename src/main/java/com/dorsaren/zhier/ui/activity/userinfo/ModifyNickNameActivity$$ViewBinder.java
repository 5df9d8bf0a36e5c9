/*
 * Connects ModifyNickNameActivity's two view fields to the views with ids et_nickname and iv_clear
 * in the given source, and sets both fields back to null on unbind.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the source lacks the id;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
  }

  @Override public void unbind(T target) {
    target.etNickname = null;
    target.ivClear = null;
  }
}
