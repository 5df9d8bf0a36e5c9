/*
 * Binds the change-phone screen's views to the activity's fields. bind finds each view by its id
 * in source, casts it to the field's widget type and assigns it. If a required view is missing or
 * has the wrong type, the quoted field name appears in the failure message. unbind sets the same
 * five fields back to null, so the activity must not use them after that.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mPhone'");
    target.mPhone = finder.<EditText>castView(view, R.id.edit_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.<EditText>castView(view, R.id.edit_code, "field 'mVerifyCode'");
    view = finder.findRequiredView(source, R.id.text_get_code, "field 'mGetCode'");
    target.mGetCode = finder.<TextView>castView(view, R.id.text_get_code, "field 'mGetCode'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'mLogin'");
    target.mLogin = finder.<TextView>castView(view, R.id.tv_bind, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.<ImageView>castView(view, R.id.iv_close, "field 'iv_close'");
  }

  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mVerifyCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.iv_close = null;
  }
}
