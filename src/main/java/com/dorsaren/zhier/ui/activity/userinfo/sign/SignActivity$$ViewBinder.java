/*
 * Wires the sign-in screen's five text views into SignActivity and clears them again. bind finds
 * each id in the given source and casts it to the field's type, failing with an error that quotes
 * the field name if a view is absent or of the wrong type. unbind sets the same fields back to
 * null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-then-cast pair must keep its id and field name matched; the quoted description
   * string only feeds error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_total_day, "field 'tv_total_day'");
    target.tv_total_day = finder.castView(view, R.id.tv_total_day, "field 'tv_total_day'");
    view = finder.findRequiredView(source, R.id.tv_zhier_money, "field 'tv_zhier_money'");
    target.tv_zhier_money = finder.castView(view, R.id.tv_zhier_money, "field 'tv_zhier_money'");
    view = finder.findRequiredView(source, R.id.tv_sign_rule, "field 'tv_sign_rule'");
    target.tv_sign_rule = finder.castView(view, R.id.tv_sign_rule, "field 'tv_sign_rule'");
  }

  @Override public void unbind(T target) {
    target.tv_sign = null;
    target.tv_day = null;
    target.tv_total_day = null;
    target.tv_zhier_money = null;
    target.tv_sign_rule = null;
  }
}
