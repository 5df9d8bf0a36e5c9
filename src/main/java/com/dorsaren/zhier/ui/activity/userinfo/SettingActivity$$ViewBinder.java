/*
 * Binds the settings screen's views to the package-visible fields of SettingActivity and later
 * clears them again. bind finds each view by its resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. The
 * two methods must cover the same set of fields, so any @Bind field added to or removed from
 * SettingActivity needs a matching line in both.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

/**
 * The type bound T is SettingActivity or a subclass, so the binder can write straight to that
 * activity's fields; this only works because those fields are not private.
 */
public class SettingActivity$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.userinfo.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs 34 find-and-cast pairs in one fixed sequence, assigning each field before moving on, so a
   * failure part way leaves the earlier fields set and the later ones untouched. The finder
   * decides how source is searched, for example an activity's own view hierarchy.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it is only needed between the find and the
    // cast of each pair.
    View view;
    // findRequiredView fails instead of returning null when the layout has no view with this id,
    // and the quoted text names the field in that failure message, so every id listed here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    // castView checks the found view against the field's type; an id that points at a different
    // widget class fails here, with the same field name in the message.
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_nick_name_edit, "field 'tv_nick_name_edit'");
    target.tv_nick_name_edit = (TextView) finder.castView(view, R.id.tv_nick_name_edit, "field 'tv_nick_name_edit'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_sign_edit, "field 'tv_sign_edit'");
    target.tv_sign_edit = (TextView) finder.castView(view, R.id.tv_sign_edit, "field 'tv_sign_edit'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    // Row containers such as this one are cast to RelativeLayout, so the layout must declare these
    // ids on RelativeLayout elements and not on some other ViewGroup.
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = (RelativeLayout) finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ll_id_card, "field 'll_id_card'");
    target.ll_id_card = (RelativeLayout) finder.castView(view, R.id.ll_id_card, "field 'll_id_card'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card'");
    target.tv_id_card = (TextView) finder.castView(view, R.id.tv_id_card, "field 'tv_id_card'");
    view = finder.findRequiredView(source, R.id.lly_skin_type, "field 'lly_skin_type'");
    target.lly_skin_type = (RelativeLayout) finder.castView(view, R.id.lly_skin_type, "field 'lly_skin_type'");
    view = finder.findRequiredView(source, R.id.tv_skin_type, "field 'tv_skin_type'");
    target.tv_skin_type = (TextView) finder.castView(view, R.id.tv_skin_type, "field 'tv_skin_type'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = (RelativeLayout) finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday'");
    target.ll_birthday = (RelativeLayout) finder.castView(view, R.id.ll_birthday, "field 'll_birthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = (RelativeLayout) finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'll_about_us'");
    target.ll_about_us = (RelativeLayout) finder.castView(view, R.id.ll_about_us, "field 'll_about_us'");
    view = finder.findRequiredView(source, R.id.ll_current_version, "field 'll_current_version'");
    target.ll_current_version = (RelativeLayout) finder.castView(view, R.id.ll_current_version, "field 'll_current_version'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tv_current_version'");
    target.tv_current_version = (TextView) finder.castView(view, R.id.tv_current_version, "field 'tv_current_version'");
    // tv_out_loging is bound as a plain TextView, even though SettingActivity registers it as a
    // click target.
    view = finder.findRequiredView(source, R.id.tv_out_loging, "field 'tv_out_loging'");
    target.tv_out_loging = (TextView) finder.castView(view, R.id.tv_out_loging, "field 'tv_out_loging'");
    view = finder.findRequiredView(source, R.id.rly_adress, "field 'rly_adress'");
    target.rly_adress = (RelativeLayout) finder.castView(view, R.id.rly_adress, "field 'rly_adress'");
    view = finder.findRequiredView(source, R.id.tv_bind_weibo, "field 'tv_bind_weibo'");
    target.tv_bind_weibo = (TextView) finder.castView(view, R.id.tv_bind_weibo, "field 'tv_bind_weibo'");
    view = finder.findRequiredView(source, R.id.tv_bind_weixin, "field 'tv_bind_weixin'");
    target.tv_bind_weixin = (TextView) finder.castView(view, R.id.tv_bind_weixin, "field 'tv_bind_weixin'");
    view = finder.findRequiredView(source, R.id.rly_bind_qq, "field 'rly_bind_qq'");
    target.rly_bind_qq = (RelativeLayout) finder.castView(view, R.id.rly_bind_qq, "field 'rly_bind_qq'");
    view = finder.findRequiredView(source, R.id.rly_bind_weixin, "field 'rly_bind_weixin'");
    target.rly_bind_weixin = (RelativeLayout) finder.castView(view, R.id.rly_bind_weixin, "field 'rly_bind_weixin'");
    view = finder.findRequiredView(source, R.id.rly_bind_weibo, "field 'rly_bind_weibo'");
    target.rly_bind_weibo = (RelativeLayout) finder.castView(view, R.id.rly_bind_weibo, "field 'rly_bind_weibo'");
    view = finder.findRequiredView(source, R.id.tv_bind_qq, "field 'tv_bind_qq'");
    target.tv_bind_qq = (TextView) finder.castView(view, R.id.tv_bind_qq, "field 'tv_bind_qq'");
    view = finder.findRequiredView(source, R.id.lly_skin_color, "field 'lly_skin_color'");
    target.lly_skin_color = (RelativeLayout) finder.castView(view, R.id.lly_skin_color, "field 'lly_skin_color'");
    view = finder.findRequiredView(source, R.id.tv_skin_color, "field 'tv_skin_color'");
    target.tv_skin_color = (TextView) finder.castView(view, R.id.tv_skin_color, "field 'tv_skin_color'");
    view = finder.findRequiredView(source, R.id.lly_coordinate, "field 'lly_coordinate'");
    target.lly_coordinate = (RelativeLayout) finder.castView(view, R.id.lly_coordinate, "field 'lly_coordinate'");
    view = finder.findRequiredView(source, R.id.tv_coordinate, "field 'tv_coordinate'");
    target.tv_coordinate = (TextView) finder.castView(view, R.id.tv_coordinate, "field 'tv_coordinate'");
    view = finder.findRequiredView(source, R.id.rly_age, "field 'rly_age'");
    target.rly_age = (RelativeLayout) finder.castView(view, R.id.rly_age, "field 'rly_age'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = (TextView) finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = (TextView) finder.castView(view, R.id.tv_adress, "field 'tv_adress'");
  }

  /**
   * Nulls every field that bind assigned, one per line, so the activity keeps no view references
   * after unbinding; it does not touch the views themselves or remove any listeners set on them.
   */
  @Override 
  public void unbind(T target) {
    target.iv_icon = null;
    target.tv_nick_name_edit = null;
    target.tv_nick_name = null;
    target.tv_sign_edit = null;
    target.tv_sign = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.ll_id_card = null;
    target.tv_id_card = null;
    target.lly_skin_type = null;
    target.tv_skin_type = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.ll_birthday = null;
    target.tv_birthday = null;
    target.ll_comment = null;
    target.ll_about_us = null;
    target.ll_current_version = null;
    target.tv_current_version = null;
    target.tv_out_loging = null;
    target.rly_adress = null;
    target.tv_bind_weibo = null;
    target.tv_bind_weixin = null;
    target.rly_bind_qq = null;
    target.rly_bind_weixin = null;
    target.rly_bind_weibo = null;
    target.tv_bind_qq = null;
    target.lly_skin_color = null;
    target.tv_skin_color = null;
    target.lly_coordinate = null;
    target.tv_coordinate = null;
    target.rly_age = null;
    target.tv_age = null;
    target.tv_adress = null;
  }
}
