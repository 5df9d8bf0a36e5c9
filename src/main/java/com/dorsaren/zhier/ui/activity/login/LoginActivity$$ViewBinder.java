/*
 * Copies each view the login screen needs from the inflated layout into LoginActivity's fields,
 * and clears them again on unbind. bind looks each view up by id with findRequiredView, which
 * fails with the given field description if the id is missing. castView then converts the view to
 * the field's declared type. unbind sets the same twelve fields to null, so the activity keeps no
 * view references after ButterKnife.unbind.
 */
package com.dorsaren.zhier.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class LoginActivity$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches in. For an activity bound with
   * ButterKnife.bind(this), it is the activity itself, so every id here must exist in the layout
   * set before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast come in pairs per field. The target type comes from the field's declaration
    // in LoginActivity, so changing a field's type there changes the cast here, and a mismatch
    // fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin'");
    target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'iv_qq'");
    target.iv_qq = finder.castView(view, R.id.iv_qq, "field 'iv_qq'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'iv_weibo'");
    target.iv_weibo = finder.castView(view, R.id.iv_weibo, "field 'iv_weibo'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.lly_code, "field 'lly_code'");
    target.lly_code = finder.castView(view, R.id.lly_code, "field 'lly_code'");
    view = finder.findRequiredView(source, R.id.lly_phone, "field 'lly_phone'");
    target.lly_phone = finder.castView(view, R.id.lly_phone, "field 'lly_phone'");
  }

  /**
   * Must cover the same fields as bind; any field left out keeps a reference to a view of the
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tv_cancel = null;
    target.iv_weixin = null;
    target.iv_qq = null;
    target.iv_weibo = null;
    target.et_input = null;
    target.tv_user_agreement = null;
    target.iv_img = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_login = null;
    target.lly_code = null;
    target.lly_phone = null;
  }
}
