/*
 * Binds the views of the add-address screen into the matching fields of an AddAdressActivity and
 * clears them again. bind looks up each id as a required view and casts it to the field's declared
 * type. unbind sets the same eight fields back to null, so the activity holds no view references
 * after it runs.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class AddAdressActivity$$ViewBinder<T extends AddAdressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it fails with an error that includes
    // the description string naming the field.
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = finder.castView(view, R.id.tv_adress, "field 'tv_adress'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.lly_choice, "field 'lly_choice'");
    target.lly_choice = finder.castView(view, R.id.lly_choice, "field 'lly_choice'");
    view = finder.findRequiredView(source, R.id.iv_sel, "field 'iv_sel'");
    target.iv_sel = finder.castView(view, R.id.iv_sel, "field 'iv_sel'");
    view = finder.findRequiredView(source, R.id.et_detail, "field 'et_detail'");
    target.et_detail = finder.castView(view, R.id.et_detail, "field 'et_detail'");
    // v_father is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_father, "field 'v_father'");
    target.v_father = view;
  }

  /**
   * This must clear every field that bind sets; a field added to bind but left out here would keep
   * its view alive after the screen is gone.
   */
  @Override public void unbind(T target) {
    target.tv_adress = null;
    target.et_name = null;
    target.et_phone = null;
    target.btn_commit = null;
    target.lly_choice = null;
    target.iv_sel = null;
    target.et_detail = null;
    target.v_father = null;
  }
}
